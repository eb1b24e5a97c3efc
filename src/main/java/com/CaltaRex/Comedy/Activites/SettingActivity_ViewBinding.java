/*
 * Binds the night-mode switch on top of the header views and clears it before the header binding
 * unbinds.
 */
package com.CaltaRex.Comedy.Activites;

import android.view.View;
import android.widget.Switch;

import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

/**
 * Adds the night-mode switch to the header binding.
 */
public class SettingActivity_ViewBinding extends HeaderActivity_ViewBinding {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout lacks the id or holds another view type there.
    target.sw_night_mode = Utils.findRequiredViewAsType(source, R.id.sw_night_mode, "field 'sw_night_mode'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_night_mode = null;

    super.unbind();
  }
}
