/*
 * Binds the screen's single text view on top of the header views and clears it before the header
 * binding unbinds.
 */
package com.CaltaRex.Comedy.Activites;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

/**
 * Adds the text view to the header binding.
 */
public class TextScreenActivity_ViewBinding extends HeaderActivity_ViewBinding {
  private TextScreenActivity target;

  public TextScreenActivity_ViewBinding(TextScreenActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, so the field is set once
    // construction returns.
    target.tv_screen_text = Utils.findRequiredViewAsType(source, R.id.tv_screen_text, "field 'tv_screen_text'", TextView.class);
  }

  @Override
  public void unbind() {
    TextScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws rather than touching them twice.
    this.target = null;

    target.tv_screen_text = null;

    super.unbind();
  }
}
