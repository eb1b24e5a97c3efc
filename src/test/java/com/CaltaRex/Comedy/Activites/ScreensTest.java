/*
 * Tests the secondary screens under Robolectric on a cache of three dialogues, ids 1 to 3, seeded
 * before each test. The main screen is launched offline through mainRow, so its rows come from
 * that cache, newest id first; the pager, favourite and wiki tests build their screens from
 * intents the rows start. Some tests start the backend for icons and requests, and helpers switch
 * the network, run the main looper and search view trees for text.
 */
package com.CaltaRex.Comedy.Activites;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.view.*;
import android.widget.*;

import base.app.data.database.BirthdayDatabase;
import base.app.data.model.Birthday;

import com.CaltaRex.Comedy.Adapter.MoreAppRvAdapter;
import com.CaltaRex.Comedy.CustomClass.AppPreferences;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.TestBackend;
import com.CaltaRex.Comedy.UtilClass.AppConstant;
import com.CaltaRex.Comedy.UtilClass.AppUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The drawer's other screens, the dialogue rows, the pager and the wiki page. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private BirthdayDatabase db;
    private NavigationDrawerActivity main;

    /**
     * Two categories: Comedy Funny with ids 1 and 3, and Comedy Sad with id 2; only id 1 names two
     * stars.
     */
    @Before
    public void cache() {
        db = new BirthdayDatabase(app);
        db.insertDialogue(1, 1, "Movie One", "hi1", "en1", "Ravi, Mona", "Comedy Funny", "", "");
        db.insertDialogue(2, 2, "Movie Two", "hi2", "en2", "", "Comedy Sad", "", "");
        db.insertDialogue(3, 1, "Movie Three", "hi3", "en3", "Mona", "Comedy Funny", "", "");
    }

    /**
     * null leaves no active network, which the screens treat as offline.
     */
    void network(NetworkInfo info) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launches the main screen once per test, offline so nothing replaces the seeded cache, and
     * builds a fresh view for row i. Rows run by descending id, so row 2 is dialogue 1 and row 1
     * is dialogue 2.
     */
    View mainRow(int i) {
        if (main == null) {
            network(null);
            main = setupActivity(NavigationDrawerActivity.class);
        }
        ListView list = main.findViewById(R.id.lv_movie_list);
        TestBackend.waitUntil(() -> list.getAdapter() != null);
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * The theme resource the activity was last given.
     */
    static int theme(Activity activity) {
        return shadowOf(activity).callGetThemeResId();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The drawable resource the favourite icon was created from, telling vac_fav_on from
     * vac_fav_off.
     */
    static int mark(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_favourite)).getDrawable()).getCreatedFromResId();
    }

    boolean shows(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), app.getString(id));
    }

    /**
     * True when any TextView in the tree shows exactly this text; the whole tree is walked even
     * after a match.
     */
    static boolean find(View view, String text) {
        boolean found = view instanceof TextView && text.equals(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            found |= find(((ViewGroup) view).getChildAt(i), text);
        return found;
    }

    /** Job 1: about and help show their text. */
    @Test
    public void aboutAndHelpShowTheirText() {
        var about = setupActivity(AboutUsActivity.class);
        assertEquals(app.getString(R.string.screens_about_us_text), about.tv_screen_text.getText().toString());
        var help = setupActivity(HelpActivity.class);
        assertEquals(app.getString(R.string.screens_help_text), help.tv_screen_text.getText().toString());
    }

    /** Job 2: cached more apps in a grid, icons fetched and cached, a late icon kept off a reused tile; a tap opens the store. */
    @Test
    public void moreAppsShowInAGridAndOpenTheStore() throws Exception {
        // The backend is started so the app icons can be fetched.
        TestBackend.start();
        db.insertMoreApp(1, "p", "Shayari", "com.example.shayari", "", "app1.png", "1", "", "");
        db.insertMoreApp(2, "p", "Cricket Pal", "com.example.cricket", "", "app2.png", "2", "", "");
        db.insertMoreApp(3, "p", "No Icon", "com.example.none", "", "none.png", "3", "", "");
        var activity = setupActivity(MoreAppActivity.class);
        // Holder 0 is rebound to the third app while the first app's icon is still loading; the
        // drawable it shows now is kept to compare later.
        var reused = (MoreAppRvAdapter.MyViewHolder) activity.rv_apps.findViewHolderForAdapterPosition(0);
        activity.rv_apps.getAdapter().bindViewHolder(reused, 2);
        ImageView icon = reused.itemView.findViewById(R.id.iv_app_image);
        var placeholder = icon.getDrawable();
        // The grid has three columns.
        assertEquals(3, ((GridLayoutManager) activity.rv_apps.getLayoutManager()).getSpanCount());
        var tile = activity.rv_apps.getChildAt(1);
        assertEquals("Cricket Pal", text(tile, R.id.tv_app_name));
        tile.performClick();
        var intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getString(R.string.rate_us_link) + "com.example.cricket", intent.getDataString());
        // Once app1.png is on disk, the rebound holder must still show its earlier drawable, so
        // the late icon did not land on the reused tile.
        TestBackend.waitUntil(() -> new File(new AppUtils(app).getImageDirectory(), "app1.png").length() > 0);
        assertSame(placeholder, icon.getDrawable());
    }

    /** Job 3: the switch sets night mode; a screen stopped meanwhile recreates when back. */
    @Test
    public void nightModeSwitchThemesTheScreens() {
        // AboutUs starts in the day theme and is stopped before the switch.
        var about = buildActivity(AboutUsActivity.class).setup();
        assertEquals(R.style.AppTheme, theme(about.get()));
        about.pause().stop();
        var setting = buildActivity(SettingActivity.class).setup();
        // The switch saves night mode 1, and the setting screen takes the night theme.
        setting.get().sw_night_mode.performClick();
        idle();
        assertEquals(1, AppPreferences.getNightMode(app));
        assertEquals(R.style.AppTheme_Night, theme(setting.get()));
        var stopped = about.get();
        // Coming back, the stopped screen is recreated as a new instance in the night theme.
        about.restart().start().resume();
        idle();
        assertNotSame(stopped, about.get());
        assertEquals(R.style.AppTheme_Night, theme(about.get()));
        var unchanged = setting.get();
        // The setting screen already has the current theme, so a stop and restart keeps the same
        // instance.
        setting.pause().stop().restart().start().resume();
        idle();
        assertSame(unchanged, setting.get());
    }

    /** Job 4: a marked row is listed under favourites, also when re-cached or dropped from the cache, until unmarked. */
    @Test
    public void favouriteMarkListsTheDialogue() {
        // Row 2 is dialogue 1, unmarked at first.
        var row = mainRow(2);
        assertEquals(R.drawable.vac_fav_off, mark(row));
        row.findViewById(R.id.ll_favourite).performClick();
        assertEquals(R.drawable.vac_fav_on, mark(row));
        // Dialogue 1 is cached again with new text and then the cache is emptied; the favourites
        // screen must still list it, with en1 again and marked.
        db.insertDialogue(1, 1, "Movie One", "hi1", "en1 again", "Ravi", "Comedy Funny", "", "");
        db.clearDialogues();
        var favourites = buildActivity(FavouriteListActivity.class).setup();
        var list = favourites.get().lv_items;
        var favourite = list.getAdapter().getView(0, null, list);
        assertEquals("en1 again", text(favourite, R.id.tv_english));
        assertEquals(R.drawable.vac_fav_on, mark(favourite));
        // Unmarking, then a pause and resume, leaves the list empty.
        favourite.findViewById(R.id.ll_favourite).performClick();
        favourites.pause().resume();
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Job 5: a saved row's image shows in the album; an empty album says so. */
    @Test
    public void savedDialogueShowsInTheAlbum() {
        // With nothing saved, the album shows its empty message.
        var album = setupActivity(MyAlbumActivity.class);
        assertEquals(VISIBLE, album.tv_empty.getVisibility());
        assertEquals("No saved images yet", album.tv_empty.getText().toString());
        // Saving row 2 writes dialogue_1.png, named after dialogue 1, and toasts dialogue_saved.
        mainRow(2).findViewById(R.id.tv_save).performClick();
        assertTrue(new File(new AppUtils(app).getImageDirectory(), "dialogue_1.png").length() > 0);
        assertEquals(app.getString(R.string.dialogue_saved), ShadowToast.getTextOfLatestToast());
        album = setupActivity(MyAlbumActivity.class);
        assertEquals(1, album.lv_items.getAdapter().getCount());
        assertNotNull(((ImageView) album.lv_items.getAdapter().getView(0, null, album.lv_items)).getDrawable());
    }

    /** Job 6: a request is stored by the backend; no name, an HTTP error or no network show a message. */
    @Test
    public void requestFormSendsToTheBackend() throws Exception {
        // The backend appends stored requests to the file this property names, one line each; the
        // property is set before start.
        var requests = File.createTempFile("requests", ".jsonl");
        System.setProperty("backend.requests", requests.getPath());
        TestBackend.start();
        var activity = setupActivity(RequestLyricsActivity.class);
        var send = activity.findViewById(R.id.btn_send);
        // With no name nothing is sent and the no-name message shows.
        send.performClick();
        idle();
        assertTrue(shows(activity, R.string.screens_request_no_name));
        activity.et_name.setText("Mogambo khush hua");
        activity.et_movie.setText("Mr India");
        send.performClick();
        TestBackend.waitUntil(() -> shows(activity, R.string.screens_request_sent));
        var stored = new String(Files.readAllBytes(requests.toPath()), "UTF-8");
        // The stored line holds the name and movie as typed, and the name field is then cleared.
        assertTrue(stored.contains("\"Name\":\"Mogambo khush hua\",\"Movie\":\"Mr India\""));
        assertEquals("", activity.et_name.getText().toString());
        activity.et_name.setText("Again");
        // Appending missing/ sends the request to a path that fails, and the failed message shows.
        AppConstant.apiBaseUrl += "missing/";
        send.performClick();
        TestBackend.waitUntil(() -> shows(activity, R.string.screens_request_failed));
        // Offline the message is no_internet, and the file keeps only its first line, so neither
        // failed send was stored.
        network(null);
        send.performClick();
        idle();
        assertTrue(shows(activity, R.string.no_internet));
        assertEquals(1, Files.readAllLines(requests.toPath()).size());
    }

    /** Job 7: a category opens the pager; its arrows page and hide at the ends; stars with a profile are marked. */
    @Test
    public void categoryOpensThePagerWhoseArrowsPage() {
        // Mona gets a profile, so she is marked in the pager's star list while Ravi is not.
        Birthday mona = new Birthday();
        mona.name = "Mona";
        db.insertActor(mona);
        var categories = setupActivity(DialoguesByCategoryActivity.class);
        // Three dialogues give two categories in name order, Comedy Sad second.
        assertEquals(2, categories.lv_items.getCount());
        assertEquals("Comedy Sad", categories.lv_items.getItemAtPosition(1));
        // Comedy Funny holds dialogues 1 and 3; the pager shows 3 first, so its left arrow hides
        // and its right arrow shows.
        shadowOf(categories.lv_items).performItemClick(0);
        var pager = buildActivity(ViewPagerActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        assertEquals("Comedy Funny", pager.tv_header_name.getText().toString());
        assertEquals(GONE, pager.iv_left_arrow.getVisibility());
        assertEquals(VISIBLE, pager.iv_right_arrow.getVisibility());
        assertEquals("en3", text(pager.viewPager.getChildAt(0), R.id.tv_page_english));
        // Page 1 is dialogue 1, with stars Ravi then Mona.
        ListView stars = pager.viewPager.getChildAt(1).findViewById(R.id.lv_page_stars);
        assertNull(((TextView) stars.getAdapter().getView(0, null, stars)).getCompoundDrawables()[2]);
        assertNotNull(((TextView) stars.getAdapter().getView(1, null, stars)).getCompoundDrawables()[2]);
        // On the last of the two pages the right arrow hides; back on the first, the left one
        // does.
        pager.iv_right_arrow.performClick();
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals(VISIBLE, pager.iv_left_arrow.getVisibility());
        assertEquals(GONE, pager.iv_right_arrow.getVisibility());
        pager.iv_left_arrow.performClick();
        assertEquals(0, pager.viewPager.getCurrentItem());
        assertEquals(GONE, pager.iv_left_arrow.getVisibility());
    }

    /** Job 7: a main-screen row opens the pager at it; a middle page shows both arrows. */
    @Test
    public void rowOpensThePagerAtIt() {
        // Row 1 is dialogue 2, the middle of three, so the pager opens at 1 with both arrows.
        mainRow(1).performClick();
        var intent = shadowOf(main).getNextStartedActivity();
        var pager = buildActivity(ViewPagerActivity.class, intent).setup().get();
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals(VISIBLE, pager.iv_left_arrow.getVisibility());
        assertEquals(VISIBLE, pager.iv_right_arrow.getVisibility());
    }

    /** Job 8: the movie name opens its wiki page; back walks its history first; offline it loads nothing. */
    @Test
    public void movieNameOpensItsWikiPage() {
        // Row 2's movie is Movie One. The main screen left the network off, so this wiki screen
        // loads no URL and shows no_internet.
        mainRow(2).findViewById(R.id.tv_movie_name).performClick();
        var intent = shadowOf(main).getNextStartedActivity();
        var wiki = buildActivity(WikiLinkActivity.class, intent).setup().get();
        assertNull(shadowOf(wiki.webView).getLastLoadedUrl());
        assertTrue(shows(wiki, R.string.no_internet));
        network(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Online again, the same intent loads the wiki link with Movie_One, the name's space made
        // an underscore.
        wiki = buildActivity(WikiLinkActivity.class, intent).setup().get();
        assertEquals("Movie One Global Info", wiki.tv_header_name.getText().toString());
        var web = shadowOf(wiki.webView);
        var page = AppConstant.GetWikiLink() + "Movie_One";
        assertEquals(page, web.getLastLoadedUrl());
        // Two entries are pushed so the back icon has history to walk: it goes back to the movie
        // page without finishing.
        web.pushEntryToHistory(page);
        web.pushEntryToHistory(AppConstant.GetWikiLink() + "Other");
        wiki.findViewById(R.id.iv_back_home).performClick();
        idle();
        assertEquals(page, wiki.webView.getUrl());
        assertFalse(wiki.isFinishing());
        // The next back finishes the screen.
        wiki.onBackPressed();
        assertTrue(wiki.isFinishing());
    }
}
