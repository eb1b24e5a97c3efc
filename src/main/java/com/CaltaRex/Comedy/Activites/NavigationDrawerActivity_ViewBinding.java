/*
 * Looks up the main screen's views in the given root and stores them on the target activity, then
 * routes taps on the header back icon, the search icon and bar, the search back and close controls
 * and the two refresh buttons to the activity's methods. Views that only carry a click are kept in
 * this binding's own fields, so unbind can detach their listeners after the target's fields are
 * nulled. Each lookup throws if the layout lacks the id or the view has another type, so
 * construction either binds every view or fails.
 */
package com.CaltaRex.Comedy.Activites;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

/**
 * Wires the main screen's views and clicks.
 */
public class NavigationDrawerActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind then throws.
   */
  private NavigationDrawerActivity target;

  /**
   * Own references to the clickable views, independent of the target's fields, so their listeners
   * can still be removed after those fields are cleared.
   */
  private View backHomeView;
  private View searchView;
  private View searchIconView;
  private View backSearchView;
  private View closeSearchView;
  private View refreshNoInternetView;
  private View refreshNoDataView;

  public NavigationDrawerActivity_ViewBinding(final NavigationDrawerActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.llMovieListActivity, "field 'linearLayout'", LinearLayout.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listView'", ListView.class);
    // The same view serves as the target's iv_back_home field and as the click source; the
    // description names both uses in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setMenuOpen'");
    target.iv_back_home = Utils.castView(view, R.id.iv_back_home, "field 'iv_back_home'", ImageView.class);
    backHomeView = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the main thread
    // has run again, so a quick double tap opens the menu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMenuOpen();
      }
    });
    // Must be bound before the search listener is attached further down, which reads
    // target.iv_search.
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.dummy_swipe_view = Utils.findRequiredView(source, R.id.dummy_swipe_view, "field 'dummy_swipe_view'");
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'setSearchLayout'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    searchView = view;
    // One listener instance serves both the bar and the header icon, so both call setSearchLayout.
    DebouncingOnClickListener openSearch = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchLayout();
      }
    };
    view.setOnClickListener(openSearch);
    // ll_search is the search bar itself and stays gone until setSearchLayout shows it, so a tap
    // can never reach it while it is closed; the header's search icon carries the same listener.
    searchIconView = target.iv_search;
    searchIconView.setOnClickListener(openSearch);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_nointernet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_nointernet'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // Bound only for its click; the target keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back_search, "method 'setSearchCancel'");
    backSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_search, "method 'SetSearchBack'");
    closeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetSearchBack();
      }
    });
    // Shared by the no-internet and no-data retry buttons, which both call setRefresh.
    DebouncingOnClickListener refresh = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRefresh();
      }
    };
    view = Utils.findRequiredView(source, R.id.btn_refresh_no_internet, "method 'setRefresh'");
    refreshNoInternetView = view;
    view.setOnClickListener(refresh);
    view = Utils.findRequiredView(source, R.id.btn_refresh_no_data, "method 'setRefresh'");
    refreshNoDataView = view;
    view.setOnClickListener(refresh);
  }

  @Override
  public void unbind() {
    NavigationDrawerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are cleared first; the listeners below are still reachable through this
    // binding's own view references.
    target.drawerLayout = null;
    target.navigationView = null;
    target.linearLayout = null;
    target.tv_header_name = null;
    target.swipeRefreshLayout = null;
    target.listView = null;
    target.iv_back_home = null;
    target.iv_search = null;
    target.dummy_swipe_view = null;
    target.ll_search = null;
    target.ll_main = null;
    target.et_search = null;
    target.ll_nointernet = null;
    target.ll_no_data = null;

    // Each listener captures the target activity, so removing it drops that hold.
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    // searchIconView is the same view as the former iv_search, so this removes the shared search
    // listener from the header icon.
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    backSearchView.setOnClickListener(null);
    backSearchView = null;
    closeSearchView.setOnClickListener(null);
    closeSearchView = null;
    refreshNoInternetView.setOnClickListener(null);
    refreshNoInternetView = null;
    refreshNoDataView.setOnClickListener(null);
    refreshNoDataView = null;
  }
}
