/*
 * Binds ActorBirthdayListFragment's birthday list, its no-record layout and its okay button, found
 * by id in the source view. The constructor assigns the fields and attaches a debouncing listener
 * that calls setOkay. unbind clears the fields and the listener and throws if it is called a
 * second time.
 */
package com.CaltaRex.Comedy.Fragment.UpcomingBirthday;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

public class ActorBirthdayListFragment_ViewBinding implements Unbinder {
  private ActorBirthdayListFragment target;

  /**
   * Kept so that unbind can detach the listener, which captures the fragment.
   */
  private View viewOkay;

  public ActorBirthdayListFragment_ViewBinding(final ActorBirthdayListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_upcoming_birthday, "field 'recyclerView'", RecyclerView.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setOkay'");
    viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOkay();
      }
    });
  }

  @Override
  public void unbind() {
    ActorBirthdayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the guard above.
    this.target = null;

    target.recyclerView = null;
    target.ll_no_record = null;

    viewOkay.setOnClickListener(null);
    viewOkay = null;
  }
}
