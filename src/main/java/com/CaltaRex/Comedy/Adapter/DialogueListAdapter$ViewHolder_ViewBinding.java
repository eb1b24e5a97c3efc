/*
 * Reached for each newly inflated row through ButterKnife.bind in the holder's constructor, it
 * fills the holder's seven view fields from the row view; unbind nulls them again.
 */
package com.CaltaRex.Comedy.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

/**
 * Binds a dialogue row's texts, favourite mark and save action; building throws if the row layout
 * lacks one of them. unbind may run only once.
 */
public class DialogueListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind so a repeat call can be detected.
   */
  private DialogueListAdapter.ViewHolder target;

  public DialogueListAdapter$ViewHolder_ViewBinding(DialogueListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType also throws when a view has another type, such as a non-ImageView
    // under iv_favourite.
    target.tv_hindi = Utils.findRequiredViewAsType(source, R.id.tv_hindi, "field 'tv_hindi'", TextView.class);
    target.tv_english = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tv_english'", TextView.class);
    target.tv_movie_name = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tv_movie_name'", TextView.class);
    target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
    target.ll_favourite = Utils.findRequiredViewAsType(source, R.id.ll_favourite, "field 'll_favourite'", LinearLayout.class);
    target.iv_favourite = Utils.findRequiredViewAsType(source, R.id.iv_favourite, "field 'iv_favourite'", ImageView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogueListAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The adapter attaches the row listeners itself and this binding attaches none, so only the
    // field references are cleared.
    target.tv_hindi = null;
    target.tv_english = null;
    target.tv_movie_name = null;
    target.tv_star = null;
    target.ll_favourite = null;
    target.iv_favourite = null;
    target.tv_save = null;
  }
}
