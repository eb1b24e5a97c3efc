/*
 * Binds the name and movie fields on top of the header views and routes taps on the send button to
 * sendRequest; unbind clears the fields and the listener before the header binding unbinds.
 */
package com.CaltaRex.Comedy.Activites;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

/**
 * Adds the form fields and the send click to the header binding.
 */
public class RequestLyricsActivity_ViewBinding extends HeaderActivity_ViewBinding {
  private RequestLyricsActivity target;

  /**
   * The button has no field on the target, so this reference is how unbind reaches it.
   */
  private View sendView;

  public RequestLyricsActivity_ViewBinding(final RequestLyricsActivity target, View source) {
    super(target, source);
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_movie = Utils.findRequiredViewAsType(source, R.id.et_movie, "field 'et_movie'", EditText.class);
    sendView = Utils.findRequiredView(source, R.id.btn_send, "method 'sendRequest'");
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again.
    sendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendRequest();
      }
    });
  }

  @Override
  public void unbind() {
    RequestLyricsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_movie = null;

    // Removing the listener releases its captured target activity.
    sendView.setOnClickListener(null);
    sendView = null;

    super.unbind();
  }
}
