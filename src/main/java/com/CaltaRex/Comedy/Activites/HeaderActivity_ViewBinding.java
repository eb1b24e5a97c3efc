/*
 * Binds a HeaderActivity to its views. The constructor finds the required title and search views
 * in source and assigns them to the activity's fields, then sends back clicks to SetBack. unbind
 * clears the fields and the listener, and a second unbind throws.
 */
package com.CaltaRex.Comedy.Activites;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

/**
 * Wires the header views and the back click of a HeaderActivity. Subclass bindings extend it.
 */
public class HeaderActivity_ViewBinding implements Unbinder {
  private HeaderActivity target;

  private View backHomeView;

  public HeaderActivity_ViewBinding(final HeaderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or has another type, naming the field in
    // its message.
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    backHomeView = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls SetBack once.
    backHomeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderActivity target = this.target;
    // A cleared target marks the bindings as already released, so a second unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header_name = null;
    target.iv_search = null;

    // Removing the listener stops the view keeping a reference to the activity after unbind.
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
