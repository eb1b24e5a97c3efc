/*
 * Connects an ActorNameListFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's fields, and wires the two retry buttons to SetRetry and
 * SetRetryInternet. unbind reverses this by nulling those fields and removing the click listeners,
 * and it works only once per binding. The two button views are kept in fields only so that unbind
 * can reach them.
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

public class ActorNameListFragment_ViewBinding implements Unbinder {
  private ActorNameListFragment target;

  private View retryButton;

  private View retryInternetButton;

  public ActorNameListFragment_ViewBinding(final ActorNameListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_name_list_fragment, "field 'frameLayout'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.indexLayoutManager = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayoutManager'", IndexLayoutManager.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    retryButton = view;
    // The debouncing listener ignores a rapid repeat tap, so one tap starts one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetryInternet'");
    retryInternetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetryInternet();
      }
    });
  }

  @Override
  public void unbind() {
    ActorNameListFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.frameLayout = null;
    target.recyclerView = null;
    target.indexLayoutManager = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;

    // Removing the listeners drops the references the anonymous listeners hold to the fragment.
    retryButton.setOnClickListener(null);
    retryButton = null;
    retryInternetButton.setOnClickListener(null);
    retryInternetButton = null;
  }
}
