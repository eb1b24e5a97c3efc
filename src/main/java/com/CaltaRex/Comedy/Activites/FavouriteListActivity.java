package com.CaltaRex.Comedy.Activites;

import base.app.data.database.BirthdayDatabase;

import com.CaltaRex.Comedy.Adapter.DialogueListAdapter;
import com.CaltaRex.Comedy.R;

/**
 * The dialogues marked favourite, read again each time the screen shows so changed marks appear.
 */
public class FavouriteListActivity extends ListScreenActivity {
    public FavouriteListActivity() {
        super(R.string.nav_title_fav, R.string.screens_no_favourites);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lv_items.setAdapter(new DialogueListAdapter(this, new BirthdayDatabase(this).getFavouriteDialogues(),
                getString(R.string.nav_title_fav)));
    }
}
