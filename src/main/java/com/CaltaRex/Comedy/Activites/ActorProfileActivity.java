package com.CaltaRex.Comedy.Activites;

import base.app.data.database.BirthdayDatabase;
import base.app.data.model.Birthday;

import java.util.List;

/**
 * Profile of the actor named by the extra "Actor_name", with the actor's cached dialogues.
 */
public class ActorProfileActivity extends ProfileActivity {
    public ActorProfileActivity() {
        super("Actor_name", true);
    }

    @Override
    protected List<? extends Birthday> people(BirthdayDatabase database) {
        return database.getActors();
    }
}
