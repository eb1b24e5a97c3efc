/*
 * Connects ViewPagerActivity's view fields to views found by id in the given source, and routes
 * clicks on the back view to the activity's SetBack method. The constructor does every lookup at
 * once and fails if a required view is missing. unbind reverses every assignment and may run only
 * once, since a second call throws.
 */
package com.CaltaRex.Comedy.Activites;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

public class ViewPagerActivity_ViewBinding implements Unbinder {
  private ViewPagerActivity target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View backHomeView;

  public ViewPagerActivity_ViewBinding(final ViewPagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.iv_left_arrow = Utils.findRequiredViewAsType(source, R.id.iv_left_arrow, "field 'iv_left_arrow'", ImageView.class);
    target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    backHomeView = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so
    // SetBack runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetBack();
      }
    });
  }

  @Override
  public void unbind() {
    ViewPagerActivity target = this.target;
    // target is set to null right after this check, so it doubles as the marker that unbind
    // already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header_name = null;
    target.iv_search = null;
    target.iv_left_arrow = null;
    target.iv_right_arrow = null;
    target.viewPager = null;

    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
