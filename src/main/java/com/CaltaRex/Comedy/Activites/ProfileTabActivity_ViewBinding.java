package com.CaltaRex.Comedy.Activites;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

/**
 * Wires the header, the tabs and the pager, and the back click.
 */
public class ProfileTabActivity_ViewBinding implements Unbinder {
  private ProfileTabActivity target;

  private View backHomeView;

  public ProfileTabActivity_ViewBinding(final ProfileTabActivity target, View source) {
    this.target = target;

    View view;
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_profile, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetBack();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header_name = null;
    target.iv_search = null;
    target.tabLayout = null;
    target.viewPager = null;

    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
