/*
 * Drives NavigationDrawerActivity under Robolectric against the HTTP backend that setUp starts,
 * then checks the list, the BirthdayDatabase cache, AppPreferences, dialogs and started intents.
 * Requests run off the main thread, so assertions on fetched data go through waitUntil, while work
 * posted to the main looper is run with idle. To make fetches fail, tests point
 * AppConstant.apiBaseUrl at DEAD and later put the saved address back. launch replaces the shared
 * controller each time, and dialog, tip and started read the shadow state of the activity passed
 * to them.
 */
package com.CaltaRex.Comedy.Activites;

import static com.CaltaRex.Comedy.TestBackend.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import base.app.data.database.BirthdayDatabase;
import base.app.data.model.Dialogue;

import com.CaltaRex.Comedy.CustomClass.AppPreferences;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.TestBackend;
import com.CaltaRex.Comedy.UtilClass.AppConstant;
import com.CaltaRex.Comedy.UtilClass.AppUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The main dialogue screen, NavigationDrawerActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerActivityTest {
    /**
     * Port 1 on localhost; tests swap it into AppConstant.apiBaseUrl so requests cannot reach the
     * backend.
     */
    private static final String DEAD = "http://localhost:1/";
    private Context ctx;
    private BirthdayDatabase db;
    /**
     * Set by every launch. The theme test reads controller.get() because recreating the screen
     * swaps the activity the controller holds, as the final assertNotSame there shows.
     */
    private ActivityController<NavigationDrawerActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Runs before each test; the tests take the value AppConstant.apiBaseUrl has after this as
        // the working server address, and restore it after using DEAD.
        TestBackend.start();
        ctx = RuntimeEnvironment.getApplication();
        // Opened on the application context, so rows seeded here are what the screen reads, and
        // rows the screen stores can be counted here.
        db = new BirthdayDatabase(ctx);
    }

    /** Jobs 1, 2, 10 and the fetches of 8, 9: pages listed to "No Record Found", profiles, version, apps. */
    @Test
    public void firstLaunchListsPagesAndLoadsProfiles() {
        NavigationDrawerActivity a = launch();
        // Page one arrives as 20 rows, all cached under Comedy, with id 45 at the top.
        waitUntil(() -> rows(a) == 20);
        assertEquals("Comedy Dialogues", a.tv_header_name.getText().toString());
        assertEquals(20, db.getDialogues("Comedy").size());
        assertEquals(45, top(a));
        // Each scroll to the footer asks for the next page: 20 rows grow to 40, then to 45 because
        // the third page holds only 5.
        for (int n : new int[]{40, 45}) {
            scrollToEnd(a);
            waitUntil(() -> rows(a) == n);
        }
        // One more scroll after the short page: the footer hides, isLoadingMore stays true and the
        // cache stays at 45, so no more rows came.
        scrollToEnd(a);
        waitUntil(() -> a.loadingFooter.getVisibility() == View.GONE);
        assertTrue(a.isLoadingMore);
        assertEquals(45, db.getDialogues("Comedy").size());
        // Actors and singers load in the background, so both flags must be set before their 25
        // rows each are counted.
        waitUntil(() -> AppPreferences.isActorsLoaded(ctx) && AppPreferences.isSingersLoaded(ctx));
        assertEquals(25, db.getActors().size());
        assertEquals(25, db.getSingers().size());
        assertEquals("4.1", AppPreferences.getVersionCode(ctx));
        assertEquals("com.CaltaRex.Comedy", AppPreferences.getAppLink(ctx));
        assertTrue(AppPreferences.isUpdateAvailable(ctx));
        assertEquals(4, db.getMoreApps().size());
        // With the 4 apps of a first launch cached, back shows no exit dialog holding rv_more_app
        // and finishes at once.
        a.onBackPressed();
        assertNull(dialog(a, R.id.rv_more_app));
        assertTrue(a.isFinishing());
    }

    /** Jobs 3 and 5: a young cache is read and searched; an old one is matched against the server, or read on errors. */
    @Test
    public void youngCacheIsReadAndSearchedOldOneIsMatched() {
        // Not a first launch, and a date record stamped now marks the cache as young, so the 31
        // old rows are read without a server match.
        AppPreferences.setFirstLaunch(ctx, false);
        db.insertDateRecord(1, now());
        oldCache();
        NavigationDrawerActivity a = launch();
        // No wait is needed: the young cache is on the list once setup returns.
        assertEquals(31, rows(a));
        click(a.iv_search);
        assertEquals(View.VISIBLE, a.ll_search.getVisibility());
        a.et_search.setText("LINE 3");
        waitUntil(() -> rows(a) == 3);
        // Tapping the third result starts the pager with only the 3 filtered dialogues and
        // position 2, not the row's place in the full list.
        a.listView.getAdapter().getView(2, null, a.listView).performClick();
        Intent pager = shadowOf(a).getNextStartedActivity();
        assertEquals(3, ((List<?>) pager.getSerializableExtra("Parcel_key_of_intent")).size());
        assertEquals(2, pager.getIntExtra("Selected_position", -1));
        // The first back only clears the text and keeps the bar open while all 31 rows come back;
        // the second back closes the bar.
        click(a.findViewById(R.id.iv_back_search));
        assertEquals("", a.et_search.getText().toString());
        assertEquals(View.VISIBLE, a.ll_search.getVisibility());
        waitUntil(() -> rows(a) == 31);
        click(a.findViewById(R.id.iv_back_search));
        assertEquals(View.GONE, a.ll_search.getVisibility());
        click(a.iv_search);
        a.et_search.setText("line 1");
        // The close button drops the typed filter along with the bar, so all 31 rows show again.
        click(a.findViewById(R.id.tv_close_search));
        assertEquals(View.GONE, a.ll_search.getVisibility());
        waitUntil(() -> rows(a) == 31);

        // Backdating the record makes the cache old, so each launch now tries to match it against
        // the server.
        db.updateDateRecord(1, "01-01-2000 00:00:00");
        String server = AppConstant.apiBaseUrl;
        // With the server unreachable the old cache is shown as it is, 31 rows; the address is
        // restored only after.
        AppConstant.apiBaseUrl = DEAD;
        NavigationDrawerActivity c = launch();
        waitUntil(() -> rows(c) == 31);
        AppConstant.apiBaseUrl = server;
        // Step 3 is held until the server is gone, so it answers and the step 4 it starts fails.
        List<Runnable> held = new ArrayList<>();
        // Queues every AsyncTask the launch starts instead of running it; reset puts the normal
        // executor back before the queued tasks are run by hand under DEAD.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        NavigationDrawerActivity d = launch();
        ShadowPausedAsyncTask.reset();
        AppConstant.apiBaseUrl = DEAD;
        held.forEach(Runnable::run);
        // The list reaches 44 rows, yet the row at index 43 keeps its cached old text.
        waitUntil(() -> rows(d) == 44);
        assertTrue(db.getDialogues("Comedy").get(43).getEnglish().startsWith("old"));

        AppConstant.apiBaseUrl = server;
        // A fresh old cache with the server up: the match replaces it, giving 44 rows with no old
        // text at index 43.
        db.updateDateRecord(1, "01-01-2000 00:00:00");
        db.clearDialogues();
        oldCache();
        NavigationDrawerActivity b = launch();
        waitUntil(() -> rows(b) == 44);
        ArrayList<Dialogue> cached = db.getDialogues("Comedy");
        assertEquals(44, cached.size());
        assertFalse(cached.get(43).getEnglish().startsWith("old"));
    }

    /**
     * Seeds ids 1 to 31 under Comedy with English text old line N; the search count of 3 and the
     * old-text checks rest on these texts.
     */
    private void oldCache() {
        for (int id = 1; id <= 31; id++)
            db.insertDialogue(id, 1, "Movie", "hindi", "old line " + id, "Star", "Comedy", "", "");
    }

    /** Job 4: offline or on errors the cache or the no-internet panel shows; refresh reloads page 1. */
    @Test
    public void offlineAndErrorsFallBackAndRefreshReloadsPageOne() throws Exception {
        // The active NetworkInfo is saved so the screen can be put back online later.
        ConnectivityManager manager = ctx.getSystemService(ConnectivityManager.class);
        var network = shadowOf(manager);
        var online = manager.getActiveNetworkInfo();
        // No active network and an empty cache: the no-internet panel shows at launch.
        network.setActiveNetworkInfo(null);
        NavigationDrawerActivity a = launch();
        assertEquals(View.VISIBLE, a.ll_nointernet.getVisibility());

        network.setActiveNetworkInfo(online);
        String server = AppConstant.apiBaseUrl;
        AppConstant.apiBaseUrl = DEAD;
        // Back online but pointed at DEAD: the refresh fails, which the app logs under AppUtils
        // with an OnErrorResult message, and the panel stays.
        click(a.findViewById(R.id.btn_refresh_no_internet));
        waitUntil(() -> ShadowLog.getLogsForTag("AppUtils").stream().anyMatch(log -> log.msg.startsWith("OnErrorResult")));
        assertEquals(View.VISIBLE, a.ll_nointernet.getVisibility());
        AppConstant.apiBaseUrl = server;
        // With the server restored, the no-data refresh loads page one and hides the panel.
        click(a.findViewById(R.id.btn_refresh_no_data));
        waitUntil(() -> rows(a) == 20);
        assertEquals(View.GONE, a.ll_nointernet.getVisibility());
        scrollToEnd(a);
        waitUntil(() -> rows(a) == 40);
        // A pull after two pages starts over at page one: 20 rows with id 45 on top.
        swipe(a);
        waitUntil(() -> rows(a) == 20);
        assertEquals(45, top(a));

        // Paging with DEAD set: the wait ends once the offset=20 request is logged, then the
        // server is restored and the list must still reach 40.
        AppConstant.apiBaseUrl = DEAD;
        scrollToEnd(a);
        waitUntil(() -> ShadowLog.getLogsForTag("AppUtils").stream().anyMatch(log -> log.msg.contains("offset=20")));
        AppConstant.apiBaseUrl = server;
        waitUntil(() -> rows(a) == 40);
        // Unreachable server and a cache cut to 5 rows: the pull falls back to those 5.
        AppConstant.apiBaseUrl = DEAD;
        db.trimDialogues(5);
        swipe(a);
        waitUntil(() -> rows(a) == 5);
        // Offline with 3 cached rows, the pull shows them at once, so no wait is used.
        network.setActiveNetworkInfo(null);
        db.trimDialogues(3);
        swipe(a);
        assertEquals(3, rows(a));
    }

    /** Job 6: the menu icon opens the drawer; every item shows (switched on) and starts what it names. */
    @Test
    public void drawerItemsStartWhatTheyName() {
        NavigationDrawerActivity a = launch();
        // Robolectric does not drive the drawer's slide by itself, so the loop steps the looper 16
        // ms and computes the scroll, up to 100 times, until the drawer is open.
        click(a.iv_back_home);
        for (int i = 0; i < 100 && !a.drawerLayout.isDrawerOpen(Gravity.START); i++) {
            idle(16);
            a.drawerLayout.computeScroll();
        }
        assertTrue(a.drawerLayout.isDrawerOpen(Gravity.START));
        // Rate us and check update both open the store page built from rate_us_link and the
        // package name.
        String store = a.getString(R.string.rate_us_link) + a.getPackageName();
        // Each item pairs a menu id with what its tap should start: an activity class, a link, or
        // for invite the text shared through a chooser.
        Object[][] items = {{R.id.nav_fav, FavouriteListActivity.class}, {R.id.nav_actors_dialog, DialoguesByActorActivity.class},
                {R.id.nav_category_dialog, DialoguesByCategoryActivity.class}, {R.id.nav_profile_tab, ProfileTabActivity.class},
                {R.id.nav_my_album, MyAlbumActivity.class}, {R.id.nav_request_song, RequestLyricsActivity.class},
                {R.id.nav_setting, SettingActivity.class}, {R.id.nav_how_to_use, HelpActivity.class},
                {R.id.nav_about_us, AboutUsActivity.class}, {R.id.nav_more_app, MoreAppActivity.class},
                {R.id.nav_invite_friend, a.getString(R.string.share_link) + a.getPackageName()},
                {R.id.nav_rate_us, store}, {R.id.nav_check_update, store},
                {R.id.nav_privacy_policy, a.getString(R.string.privacy_policy_link)}};
        Menu menu = a.navigationView.getMenu();
        for (Object[] item : items) {
            assertTrue(menu.findItem((int) item[0]).isVisible());
            // Taps the item by id; started consumes the intent, so each check sees only this
            // item's.
            menu.performIdentifierAction((int) item[0], 0);
            assertEquals(item[1] instanceof Class ? ((Class<?>) item[1]).getName() : item[1], started(a));
        }
        // The facebook icon sits in the drawer header, not the menu, and opens facebook_link.
        View facebook = a.navigationView.getHeaderView(0).findViewById(R.id.iv_nav_header_facebook);
        assertEquals(View.VISIBLE, facebook.getVisibility());
        facebook.performClick();
        assertEquals(a.getString(R.string.facebook_link), started(a));
    }

    /** Job 7: the mode suggestion shows once a day and switches; the header icon switches the theme by recreating. */
    @Test
    public void modeSuggestionOnceADayAndHeaderIconSwitchesTheme() {
        // The saved mode is set opposite to the time of day, so launch shows the suggestion to
        // switch: the day message by day, the night message at night.
        boolean day = new AppUtils(ctx).isDayMode(ctx);
        AppPreferences.setNightMode(ctx, day ? 1 : 0);
        NavigationDrawerActivity a = launch();
        Dialog suggestion = dialog(a, android.R.id.message);
        assertEquals(a.getString(day ? R.string.day_mode_message : R.string.night_mode_message),
                ((TextView) suggestion.findViewById(android.R.id.message)).getText().toString());
        // Accepting sets the mode for the time of day; the loop then checks that mode, taps the
        // header icon, and checks the other mode on the recreated screen.
        click(suggestion.findViewById(android.R.id.button1));
        for (int mode : new int[]{day ? 0 : 1, day ? 1 : 0}) {
            assertEquals(mode, AppPreferences.getNightMode(ctx));
            // controller.get() is the current activity after each recreate, and neither recreated
            // screen shows the suggestion again.
            assertNull(dialog(controller.get(), android.R.id.message));
            TypedValue background = new TypedValue();
            controller.get().getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
            // The resolved window background tells which theme the activity was built with.
            assertEquals(mode == 1 ? R.color.night_background : R.color.day_background, background.resourceId);
            click(controller.get().dayNightIcon);
        }
        assertNotSame(a, controller.get());
    }

    /** Jobs 8 and 9: update dialog and badge, more-app dialog, exit dialog with the app grid. */
    @Test
    public void nextStartShowsUpdateMoreAppsAndExitDialogs() {
        // Seeds today's saved date and a waiting update to 4.1 whose details and link the update
        // dialog shows.
        AppPreferences.setSavedDate(ctx, now());
        AppPreferences.setVersionCode(ctx, "4.1");
        AppPreferences.setVersionDetails(ctx, "Faster");
        AppPreferences.setAppLink(ctx, "com.example.next");
        AppPreferences.setUpdateAvailable(ctx, true);
        // Seven cached apps, ids 11 to 17, all naming the icon app1.png, feed the more-app and
        // exit dialogs.
        for (int id = 11; id <= 17; id++)
            db.insertMoreApp(id, "", "App " + id, "pkg" + id, "", "app1.png", "", "", "");
        String store = ctx.getString(R.string.rate_us_link);
        NavigationDrawerActivity a = launch();
        // The check-update item carries an action view as its badge while an update is waiting.
        assertNotNull(a.navigationView.getMenu().findItem(R.id.nav_check_update).getActionView());
        Dialog update = dialog(a, R.id.checkbox);
        assertEquals("Faster", ((TextView) update.findViewById(R.id.tv_description)).getText().toString());
        update.findViewById(R.id.tv_update).performClick();
        // Update opens the store page for the saved link and closes the dialog.
        assertEquals(store + "com.example.next", started(a));
        assertFalse(update.isShowing());
        Dialog more = dialog(a, R.id.tv_install_now);
        assertTrue(((TextView) more.findViewById(R.id.tv_app_name)).getText().toString().startsWith("App "));
        more.findViewById(R.id.tv_install_now).performClick();
        // The prefix pkg1 matches each of pkg11 to pkg17, so any app the dialog picks passes.
        assertTrue(started(a).startsWith(store + "pkg1"));
        assertFalse(more.isShowing());
        waitUntil(() -> AppPreferences.isActorsLoaded(ctx));
        // Once the profiles have loaded, the cache still holds the 7 seeded apps rather than the 4
        // a first launch stores.
        assertEquals(7, db.getMoreApps().size());

        a.onBackPressed();
        Dialog exit = dialog(a, R.id.rv_more_app);
        // The exit dialog's grid lists 6 of the 7 cached apps.
        assertEquals(6, ((RecyclerView) exit.findViewById(R.id.rv_more_app)).getAdapter().getItemCount());
        // Waits for app1.png to be saved in the image directory so the next launch can show it.
        waitUntil(() -> new File(new AppUtils(ctx).getImageDirectory(), "app1.png").length() > 0);
        exit.findViewById(R.id.tv_exit).performClick();
        assertTrue(a.isFinishing());

        NavigationDrawerActivity b = launch();
        // On the next launch the more-app dialog shows the saved icon as a bitmap.
        assertTrue(((ImageView) dialog(b, R.id.tv_install_now).findViewById(R.id.iv_aap_icon)).getDrawable() instanceof BitmapDrawable);
        // Ticking the box and cancelling stops the update dialog on later launches, while the menu
        // badge stays.
        update = dialog(b, R.id.checkbox);
        ((CheckBox) update.findViewById(R.id.checkbox)).setChecked(true);
        update.findViewById(R.id.tv_cancel).performClick();
        assertFalse(update.isShowing());
        NavigationDrawerActivity c = launch();
        assertNull(dialog(c, R.id.checkbox));
        assertNotNull(c.navigationView.getMenu().findItem(R.id.nav_check_update).getActionView());
    }

    /** Job 11: the intro's three steps (outside touch, next, ok) at their layouts' width, its skip, and that it shows once. */
    @Test
    public void introTutorialStepsSkipAndShowsOnce() {
        NavigationDrawerActivity a = launch();
        waitUntil(() -> rows(a) == 20);
        // The menu tip is 240 dp wide, converted to pixels with the display density and compared
        // within 1 pixel.
        assertEquals(240 * a.getResources().getDisplayMetrics().density, tip(a, R.string.tip_menu).getWidth(), 1);
        // A touch outside the first tip closes it and already records the intro as seen.
        tip(a, R.string.tip_menu).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        idle(0);
        assertNull(tip(a, R.string.tip_menu));
        assertTrue(AppPreferences.isIntroSeen(ctx));
        // Next on the search tip moves to the swipe tip, which shows the list refreshing; ok
        // closes it and stops the refresh.
        click(tip(a, R.string.tip_search).findViewById(R.id.tv_next));
        assertTrue(a.swipeRefreshLayout.isRefreshing());
        tip(a, R.string.tip_swipe).findViewById(R.id.tv_ok).performClick();
        assertNull(tip(a, R.string.tip_swipe));
        assertFalse(a.swipeRefreshLayout.isRefreshing());

        // Once seen, a new launch shows no tip; clearing the flag brings it back, and skip both
        // closes it and sets the flag.
        assertNull(tip(launch(), R.string.tip_menu));
        AppPreferences.setIntroSeen(ctx, false);
        NavigationDrawerActivity c = launch();
        tip(c, R.string.tip_menu).findViewById(R.id.tv_skip).performClick();
        assertNull(tip(c, R.string.tip_menu));
        assertTrue(AppPreferences.isIntroSeen(ctx));
    }

    /** Jobs 6 and 9 switched off: the bool-gated items and icon hide; a second back within 2 s leaves. */
    @Test
    public void switchedOffItemsHideAndSecondBackWithinTwoSecondsLeaves() {
        // Off answers false for the listed bools, so the gated items, the facebook icon and the
        // exit dialog are switched off.
        Off a = Robolectric.buildActivity(Off.class).setup().get();
        for (int id : new int[]{R.id.nav_more_app, R.id.nav_invite_friend, R.id.nav_rate_us, R.id.nav_how_to_use, R.id.nav_about_us})
            assertFalse(a.navigationView.getMenu().findItem(id).isVisible());
        assertEquals(View.GONE, a.facebookIcon.getVisibility());
        // With the exit dialog off, the first back only toasts backpress.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.backpress), ShadowToast.getTextOfLatestToast());
        // After 2.1 s the window has passed, so this back toasts again instead of finishing; only
        // the next one, within 2 s of it, finishes.
        idle(2100);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** The main screen with the drawer-item, facebook and exit-dialog bools answering false. */
    public static class Off extends NavigationDrawerActivity {
        /**
         * Every bool resource listed here reads as false; all others keep their real value.
         */
        private static final List<Integer> OFF = List.of(R.bool.is_moreApp_active, R.bool.is_invitefriend_active,
                R.bool.is_rateus_active, R.bool.is_howtouse_active, R.bool.is_aboutus_active,
                R.bool.is_facebook_active, R.bool.is_exit_aap_dialog_active);
        private Resources off;

        /**
         * The wrapper is built once and reused; setImpl gives it the base's implementation, so
         * strings, layouts and unlisted bools resolve as they would without it.
         */
        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            if (off == null) {
                off = new Resources(base.getClassLoader()) {
                    @Override
                    public boolean getBoolean(int id) {
                        // Listed ids return false without a lookup; other ids fall through to the
                        // base value.
                        return !OFF.contains(id) && super.getBoolean(id);
                    }
                };
                off.setImpl(base.getImpl());
            }
            return off;
        }
    }

    /**
     * setup runs create, start and resume, and the controller is kept for tests that follow
     * recreation.
     */
    private NavigationDrawerActivity launch() {
        controller = Robolectric.buildActivity(NavigationDrawerActivity.class).setup();
        return controller.get();
    }

    /**
     * Runs what the click posted to the main looper before the caller asserts.
     */
    private static void click(View view) {
        view.performClick();
        idle(0);
    }

    /**
     * Advances the main looper's clock, running tasks that fall due within it; 0 runs only what is
     * due now.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Same dd-MM-yyyy HH:mm:ss form as the backdated 01-01-2000 00:00:00, so both are written as
     * date records in one format.
     */
    private static String now() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
    }

    /**
     * 0 before the screen sets an adapter; footers are taken off, so the loading footer is never
     * counted as a row.
     */
    private static int rows(NavigationDrawerActivity a) {
        return a.listView.getAdapter() == null ? 0 : a.listView.getCount() - a.listView.getFooterViewsCount();
    }

    /**
     * Id of the first row, which tells which end of the data is on top.
     */
    private static int top(NavigationDrawerActivity a) {
        return ((Dialogue) a.listView.getItemAtPosition(0)).getId();
    }

    /** Selects the last row, which brings the loading footer into view. */
    private static void scrollToEnd(NavigationDrawerActivity a) {
        // getCount includes the one footer, so 20 rows give 21 and index 19, the last dialogue, is
        // selected; 50 ms lets the scroll callbacks run.
        a.listView.setSelection(a.listView.getCount() - 2);
        idle(50);
    }

    /** A pull on the list ends in the listener the screen set (Robolectric runs no view animation). */
    private static void swipe(NavigationDrawerActivity a) throws Exception {
        // The refresh listener is a private field, read by reflection and called as the pull would
        // call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.swipeRefreshLayout)).onRefresh();
    }

    /** The screen, link or shared text the last started intent names. */
    private static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call sees a newer one: an
        // explicit component gives the class name, a data URI the link, otherwise the chooser's
        // wrapped intent gives its shared text.
        Intent intent = shadowOf(a).getNextStartedActivity();
        if (intent.getComponent() != null)
            return intent.getComponent().getClassName();
        if (intent.getData() != null)
            return intent.getDataString();
        return ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The screen's showing dialog that holds the view, or null. */
    private static Dialog dialog(Activity a, int viewId) {
        // getShownDialogs keeps dialogs already dismissed and those of earlier screens, so only
        // showing ones owned by this activity count.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && of(d.getContext(), a) && d.findViewById(viewId) != null)
                return d;
        return null;
    }

    /** The screen's shown intro popup with the text, or null. */
    private static View tip(Activity a, int text) {
        // Popups are separate window roots held by the window manager, not part of the activity's
        // view tree.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
            ArrayList<View> found = new ArrayList<>();
            // Detached roots and other activities' popups are skipped, so a closed tip reads as
            // null.
            root.findViewsWithText(found, a.getString(text), View.FIND_VIEWS_WITH_TEXT);
            if (root.isAttachedToWindow() && of(root.getContext(), a) && !found.isEmpty())
                return root;
        }
        return null;
    }

    /**
     * Walks base contexts, as a dialog or popup context may wrap the activity in themed wrappers;
     * stops at the activity or the first non-wrapper.
     */
    private static boolean of(Context context, Activity a) {
        while (context instanceof ContextWrapper && context != a)
            context = ((ContextWrapper) context).getBaseContext();
        return context == a;
    }
}
