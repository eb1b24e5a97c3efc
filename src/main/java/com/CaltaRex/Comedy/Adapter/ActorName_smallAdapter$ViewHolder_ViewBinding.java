/*
 * Assigns the holder's textView from the row's tv_actor_name view, failing at once if that view is
 * missing or not a TextView. unbind sets it back to null and throws on a second call.
 */
package com.CaltaRex.Comedy.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

public class ActorName_smallAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActorName_smallAdapter.ViewHolder target;

  public ActorName_smallAdapter$ViewHolder_ViewBinding(ActorName_smallAdapter.ViewHolder target,
                                                       View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_actor_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ActorName_smallAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
