package com.CaltaRex.Comedy.Activites;

import base.app.data.database.BirthdayDatabase;
import base.app.data.model.Birthday;

import java.util.List;

/**
 * Profile of the singer named by the extra "Singer_name".
 */
public class SingerProfileActivity extends ProfileActivity {
    public SingerProfileActivity() {
        super("Singer_name", false);
    }

    @Override
    protected List<? extends Birthday> people(BirthdayDatabase database) {
        return database.getSingers();
    }
}
