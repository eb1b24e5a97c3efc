/*
 * Runs the profile screens under Robolectric on a cache seeded in setUp: two actors and two Comedy
 * dialogues, only one of which names an actor with a profile. The tests read views and started
 * intents from the activities directly, with the backend running.
 */
package com.CaltaRex.Comedy.Activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import base.app.data.database.BirthdayDatabase;
import base.app.data.model.*;

import com.CaltaRex.Comedy.Fragment.Profile.*;
import com.CaltaRex.Comedy.Fragment.UpcomingBirthday.*;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.TestBackend;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Jobs 1, 4, 6: the profile tabs, an actor's profile with its wiki link, dialogues by actor. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        BirthdayDatabase db = new BirthdayDatabase(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"Raghav Khurana", "Meera Kapadia"}) {
            Birthday actor = new Birthday();
            // Ids are the name lengths, 14 and 13, so the two actors never share one.
            actor.id = name.length();
            actor.name = name;
            actor.dateOfBirth = "01/14/1978";
            db.insertActor(actor);
        }
        // Only dialogue 1 lists Raghav Khurana among its comma-separated stars, so his profile
        // shows one dialogue and only his name is marked.
        db.insertDialogue(1, 1, "Movie", "Hindi", "Line one", "Sunil Awasthi, Raghav Khurana", "Comedy", "2001", "2001");
        db.insertDialogue(2, 1, "Movie", "Hindi", "Line two", "Sunil Awasthi", "Comedy", "2001", "2001");
    }

    /** Job 1: four tabs hold the actor and singer name lists and upcoming birthdays. */
    @Test
    public void fourTabs() {
        ProfileTabActivity activity = Robolectric.setupActivity(ProfileTabActivity.class);
        String[] titles = {"Actor", "Singer", "Actor Birthdays", "Singer Birthdays"};
        Class<?>[] kinds = {ActorNameListFragment.class, SingerNameListFragment.class,
                ActorBirthdayListFragment.class, SingerBirthdayListFragment.class};
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) activity.viewPager.getAdapter();
        assertEquals(4, activity.tabLayout.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], activity.tabLayout.getTabAt(i).getText());
            // Selecting the tab first lets the pager create that fragment, so its view is set when
            // checked.
            activity.tabLayout.getTabAt(i).select();
            assertTrue(kinds[i].isInstance(adapter.getItem(i)));
            assertNotNull(adapter.getItem(i).getView());
        }
    }

    /** Job 4: name, date of birth, cached dialogues, the wiki link; an unknown name shows neither. */
    @Test
    public void actorProfileAndWikiLink() {
        Intent intent = new Intent().putExtra("Actor_name", "Raghav Khurana");
        ProfileActivity profile = Robolectric.buildActivity(ActorProfileActivity.class, intent).setup().get();
        assertEquals("Raghav Khurana", profile.tv_header_name.getText().toString());
        // The date of birth is shown as stored, after the Born: prefix.
        assertEquals("Born: 01/14/1978", profile.tv_birth_date.getText().toString());
        assertEquals(1, profile.listView.getAdapter().getCount());
        assertEquals("Line one", ((Dialogue) profile.listView.getAdapter().getItem(0)).getEnglish());
        profile.findViewById(R.id.btn_wiki_link).performClick();
        // The wiki key is the name with its space made an underscore.
        assertEquals("Raghav_Khurana", shadowOf(profile).getNextStartedActivity().getStringExtra("WikiLinkKey"));

        // Same intent with the name changed: no actor and no dialogue match, so both the date and
        // the dialogues heading are hidden.
        profile = Robolectric.buildActivity(ActorProfileActivity.class, intent.putExtra("Actor_name", "Nobody")).setup().get();
        assertEquals(View.GONE, profile.tv_birth_date.getVisibility());
        assertEquals(View.GONE, profile.tv_dialogues.getVisibility());
    }

    /** Job 6: actor names, those in cached dialogues marked; a tap opens the profile. */
    @Test
    public void dialoguesByActorMarksAndOpens() {
        DialoguesByActorActivity activity = Robolectric.setupActivity(DialoguesByActorActivity.class);
        assertEquals(2, activity.lv_items.getAdapter().getCount());
        // Names are listed in name order, Meera first though inserted second; index 2 of the
        // compound drawables is the end-side mark.
        TextView meera = (TextView) activity.lv_items.getChildAt(0), raghav = (TextView) activity.lv_items.getChildAt(1);
        assertEquals("Meera Kapadia", meera.getText().toString());
        assertNull(meera.getCompoundDrawables()[2]);
        assertNotNull(raghav.getCompoundDrawables()[2]);
        raghav.performClick();
        var intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActorProfileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Raghav Khurana", intent.getStringExtra("Actor_name"));
    }
}
