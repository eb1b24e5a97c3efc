package com.CaltaRex.Comedy;

import android.widget.ListView;
import android.widget.TextView;

import base.app.data.model.Dialogue;

import com.CaltaRex.Comedy.Activites.NavigationDrawerActivity;
import com.CaltaRex.Comedy.UtilClass.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app (its main screen) under Robolectric against a running backend, given with
 * -Dapi.base (default http://localhost:8080/), and prints what the screen shows. Run it with the
 * README's start command; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        AppConstant.apiBaseUrl = System.getProperty("api.base", AppConstant.apiBaseUrl);
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_movie_list);
        TestBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);

        System.out.println("== " + ((TextView) activity.findViewById(R.id.tv_header_name)).getText() + " ==");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Dialogue) {
                Dialogue dialogue = (Dialogue) item;
                System.out.println((i + 1) + ". " + dialogue.getEnglish() + " | " + dialogue.getHindi()
                        + " (" + dialogue.getMovieName() + "; " + dialogue.getStar() + ")");
            }
        }
    }
}
