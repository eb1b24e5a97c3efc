/*
 * Binds a SingerNameListFragment's list, header-index, refresh, container and empty-state views,
 * and wires its two retry buttons, all found by id in a source view tree. The constructor looks up
 * each required view, casts it to the field's type, and attaches click listeners that call the
 * fragment's retry methods. The two button views are kept so that unbind can detach their
 * listeners. unbind clears the target reference first, so it can run only once per binding.
 */
package com.CaltaRex.Comedy.Fragment.Profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.PinHeader.IndexLayoutManager;

public class SingerNameListFragment_ViewBinding implements Unbinder {
  private SingerNameListFragment target;

  /**
   * Kept only so that unbind can remove the listener from the same button it was set on.
   */
  private View viewRetry;

  private View viewRetryInternet;

  public SingerNameListFragment_ViewBinding(final SingerNameListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted description names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_name_list_fragment, "field 'frameLayout'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.indexLayoutManager = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayoutManager'", IndexLayoutManager.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    viewRetry = view;
    // ButterKnife's debouncing listener ignores a tap that arrives while an earlier tap is still
    // being handled, so SetRetry is not fired twice by rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetryInternet'");
    viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetryInternet();
      }
    });
  }

  @Override
  public void unbind() {
    SingerNameListFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.frameLayout = null;
    target.recyclerView = null;
    target.indexLayoutManager = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the buttons
    // no longer reference it.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
  }
}
