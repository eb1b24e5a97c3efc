/*
 * Binds the profile screen's birth date text, dialogues heading and dialogue list on top of the
 * header views, and routes taps on the Wikipedia button to openWiki. Unbinding clears these fields
 * and the click listener, then lets the header binding clear its own.
 */
package com.CaltaRex.Comedy.Activites;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.Comedy.R;

/**
 * Adds the profile views and the Wikipedia link to the header binding; ButterKnife uses it for both
 * ActorProfileActivity and SingerProfileActivity, which have no binding of their own.
 */
public class ProfileActivity_ViewBinding extends HeaderActivity_ViewBinding {
  private ProfileActivity target;

  /**
   * Kept here because the target has no field for the button; unbind needs it to remove the
   * listener.
   */
  private View wikiLinkView;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.tv_birth_date = Utils.findRequiredViewAsType(source, R.id.tv_profile_birth_date, "field 'tv_birth_date'", TextView.class);
    target.tv_dialogues = Utils.findRequiredViewAsType(source, R.id.tv_profile_dialogues, "field 'tv_dialogues'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_profile_dialogues, "field 'listView'", ListView.class);
    // A missing id throws with a message naming openWiki.
    view = Utils.findRequiredView(source, R.id.btn_wiki_link, "method 'openWiki'");
    wikiLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWiki();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_birth_date = null;
    target.tv_dialogues = null;
    target.listView = null;

    // Detaching the listener drops its hold on the target activity before the superclass unbinds.
    wikiLinkView.setOnClickListener(null);
    wikiLinkView = null;

    super.unbind();
  }
}
