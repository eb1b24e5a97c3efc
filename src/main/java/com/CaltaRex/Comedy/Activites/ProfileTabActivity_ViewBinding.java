/*
 * Binds the tab strip and the profile pager on top of the header views; unbind clears both and
 * then the header binding's fields.
 */
package com.CaltaRex.Comedy.Activites;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

/**
 * Adds the tabs and the pager to the header binding.
 */
public class ProfileTabActivity_ViewBinding extends HeaderActivity_ViewBinding {
  private ProfileTabActivity target;

  public ProfileTabActivity_ViewBinding(ProfileTabActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so both fields are set
    // once construction returns.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_profile, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProfileTabActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
