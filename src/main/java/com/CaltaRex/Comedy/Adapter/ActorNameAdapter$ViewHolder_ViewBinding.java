/*
 * Fills the ViewHolder's text field with the row's tv_single_raw view, throwing if that view is
 * missing or not a TextView, and sets it back to null in unbind, which throws when called twice.
 */
package com.CaltaRex.Comedy.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

public class ActorNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActorNameAdapter.ViewHolder target;

  public ActorNameAdapter$ViewHolder_ViewBinding(ActorNameAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_single_raw, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ActorNameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
