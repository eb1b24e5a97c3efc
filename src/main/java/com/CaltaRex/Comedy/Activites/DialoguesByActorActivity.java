/*
 * Lists every stored actor by name and marks those named in at least one cached dialogue of the
 * current category. The marked names are found by matching each actor against each dialogue's star
 * list with ProfileActivity.hasStar.
 */
package com.CaltaRex.Comedy.Activites;

import android.os.Bundle;

import base.app.data.database.BirthdayDatabase;
import base.app.data.model.Birthday;
import base.app.data.model.Dialogue;

import com.CaltaRex.Comedy.Adapter.ActorNameAdapter;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppConstant;

import java.util.ArrayList;

/**
 * The stored actors, those with cached dialogues marked; a tap opens the actor's profile.
 */
public class DialoguesByActorActivity extends ListScreenActivity {
    public DialoguesByActorActivity() {
        super(R.string.nav_title_actors_dialog, R.string.no_actors);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BirthdayDatabase database = new BirthdayDatabase(this);
        ArrayList<Birthday> actors = database.getActors();
        // Only dialogues that match the current category count toward the marks.
        ArrayList<Dialogue> dialogues = database.getDialogues(AppConstant.GetCategory());
        String[] names = new String[actors.size()];
        ArrayList<String> selected = new ArrayList<>();
        // Names keep getActors order, which is case-insensitive by name. The work grows with
        // actors times dialogues.
        for (int i = 0; i < names.length; i++) {
            names[i] = actors.get(i).getName();
            for (Dialogue dialogue : dialogues) {
                if (ProfileActivity.hasStar(dialogue, names[i])) {
                    selected.add(names[i]);
                    // Stopping at the first match adds each actor at most once. Two actors with
                    // the same name are still both added.
                    break;
                }
            }
        }
        lv_items.setAdapter(new ActorNameAdapter(this, getLayoutInflater(), names, selected.toArray(new String[0])));
    }
}
