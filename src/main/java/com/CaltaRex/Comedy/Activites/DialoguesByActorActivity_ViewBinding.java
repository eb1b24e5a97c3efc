package com.CaltaRex.Comedy.Activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

/**
 * Wires the header, the actor list with its empty text, and the back click.
 */
public class DialoguesByActorActivity_ViewBinding implements Unbinder {
  private DialoguesByActorActivity target;

  private View backHomeView;

  public DialoguesByActorActivity_ViewBinding(final DialoguesByActorActivity target, View source) {
    this.target = target;

    View view;
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_actor_names, "field 'listView'", ListView.class);
    target.tv_no_actors = Utils.findRequiredViewAsType(source, R.id.tv_no_actors, "field 'tv_no_actors'", TextView.class);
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
    DialoguesByActorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header_name = null;
    target.iv_search = null;
    target.listView = null;
    target.tv_no_actors = null;

    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
