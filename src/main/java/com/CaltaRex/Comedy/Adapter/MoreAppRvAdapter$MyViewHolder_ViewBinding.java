/*
 * Looks up the holder's icon image, name text and card by id in the row view and stores them in
 * its fields, throwing if any is missing or of the wrong type. unbind sets all three back to null.
 * A second call throws an IllegalStateException, because the first call clears target.
 */
package com.CaltaRex.Comedy.Adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

public class MoreAppRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoreAppRvAdapter.MyViewHolder target;

  public MoreAppRvAdapter$MyViewHolder_ViewBinding(MoreAppRvAdapter.MyViewHolder target,
                                                   View source) {
    this.target = target;

    target.iv_app_image = Utils.findRequiredViewAsType(source, R.id.iv_app_image, "field 'iv_app_image'", ImageView.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_more_app, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    MoreAppRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_app_image = null;
    target.tv_app_name = null;
    target.cardView = null;
  }
}
