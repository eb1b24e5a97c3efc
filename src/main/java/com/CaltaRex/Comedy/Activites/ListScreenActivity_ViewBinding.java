/*
 * Binds the list screen's list and its empty text on top of the header views the superclass binds,
 * and clears both before handing unbinding to the superclass.
 */
package com.CaltaRex.Comedy.Activites;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

/**
 * Adds the list and its empty text to the header binding.
 */
public class ListScreenActivity_ViewBinding extends HeaderActivity_ViewBinding {
  private ListScreenActivity target;

  public ListScreenActivity_ViewBinding(ListScreenActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds another view type there, so both
    // fields are set once construction returns.
    target.lv_items = Utils.findRequiredViewAsType(source, R.id.lv_items, "field 'lv_items'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    ListScreenActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_items = null;
    target.tv_empty = null;

    super.unbind();
  }
}
