/*
 * Ties WikiLinkActivity's WebView, header text, search icon and layout fields to views found by id
 * in the given source, and sends clicks on the back view to setBackHome. All lookups happen in the
 * constructor and throw if a required view is missing. unbind clears those fields and the click
 * listener, and throws if called a second time.
 */
package com.CaltaRex.Comedy.Activites;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

public class WikiLinkActivity_ViewBinding implements Unbinder {
  private WikiLinkActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View backHomeView;

  public WikiLinkActivity_ViewBinding(final WikiLinkActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_wiki_link, "field 'webView'", WebView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBackHome'");
    backHomeView = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so
    // setBackHome runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackHome();
      }
    });
  }

  @Override
  public void unbind() {
    WikiLinkActivity target = this.target;
    // The nulled target field is what marks this binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.linearLayout = null;

    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
