/*
 * Binds the app grid's RecyclerView after the header views, and clears it before the header
 * binding clears its own fields.
 */
package com.CaltaRex.Comedy.Activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

/**
 * Adds the app grid to the header binding.
 */
public class MoreAppActivity_ViewBinding extends HeaderActivity_ViewBinding {
  private MoreAppActivity target;

  public MoreAppActivity_ViewBinding(MoreAppActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rv_apps = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'rv_apps'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreAppActivity target = this.target;
    // Guards against a second unbind; this binding's target is held apart from the superclass's
    // own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_apps = null;

    super.unbind();
  }
}
