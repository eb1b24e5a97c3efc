package com.CaltaRex.Comedy.Fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.TextView;

import base.app.data.database.BirthdayDatabase;
import base.app.data.model.*;

import com.CaltaRex.Comedy.Activites.*;
import com.CaltaRex.Comedy.CustomClass.AppPreferences;
import com.CaltaRex.Comedy.Fragment.Profile.*;
import com.CaltaRex.Comedy.Fragment.UpcomingBirthday.*;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.TestBackend;
import com.CaltaRex.Comedy.UtilClass.AppConstant;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Jobs 2-5: name lists and upcoming birthdays. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentsTest {
    BirthdayDatabase db;
    ConnectivityManager cm;
    int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    FragmentActivity activity;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        db = new BirthdayDatabase(RuntimeEnvironment.getApplication());
        cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    }

    View host(Fragment fragment, int listId) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = activity.findViewById(listId);
        TestBackend.waitUntil(() -> true);
        return fragment.getView();
    }

    int rows() {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    String text(int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    <B extends Birthday> B person(B person, String name, int month, int day) {
        person.id = name.hashCode();
        person.name = name;
        person.dateOfBirth = String.format("%02d/%02d/1980", month, day);
        return person;
    }

    void scrollUntil(BooleanSupplier condition) {
        TestBackend.waitUntil(() -> {
            list.scrollBy(0, list.canScrollVertically(1) ? 40 : -40);
            return condition.getAsBoolean();
        });
    }

    /** Job 2: first page, next pages on scrolling until an empty page marks the list complete, refresh. */
    @Test
    public void actorListPagesOnScrollAndRefreshes() throws Exception {
        host(new ActorNameListFragment(), R.id.recycler_view);
        TestBackend.waitUntil(() -> rows() > 0);
        assertEquals("Ananya Mehrotra", text(0, R.id.tv_single_raw));
        scrollUntil(() -> rows() == 25);
        list.scrollToPosition(24);
        scrollUntil(() -> AppPreferences.isActorsLoaded(activity));
        assertEquals("Zoya Mirza", text(24, R.id.tv_single_raw));

        Object adapter = list.getAdapter();
        refresh();
        assertNotSame(adapter, list.getAdapter());
        assertEquals("Ananya Mehrotra", text(0, R.id.tv_single_raw));
    }

    void refresh() throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        var listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        TestBackend.waitUntil(() -> !swipe.isRefreshing());
    }

    /** Job 2: in both lists, a refresh while a next page loads drops that page, so paging still reaches every name. */
    @Test
    public void refreshDuringNextPageKeepsEveryName() throws Exception {
        refreshDuringNextPage(new ActorNameListFragment(), () -> AppPreferences.isActorsLoaded(activity));
        refreshDuringNextPage(new SingerNameListFragment(), () -> AppPreferences.isSingersLoaded(activity));
    }

    void refreshDuringNextPage(Fragment fragment, BooleanSupplier complete) throws Exception {
        host(fragment, R.id.recycler_view);
        TestBackend.waitUntil(() -> rows() > 0);
        list.scrollBy(0, 10000);
        refresh();
        scrollUntil(complete);
        assertEquals(25, rows());
    }

    /** Job 2: in both lists, the no-internet panel and retry; a server error gives the no-data panel and retry. */
    @Test
    public void panelsRetry() throws Exception {
        for (Fragment fragment : new Fragment[]{new ActorNameListFragment(), new SingerNameListFragment()})
            panelsRetry(fragment);
    }

    void panelsRetry(Fragment fragment) throws Exception {
        var online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        View root = host(fragment, R.id.recycler_view);
        View noInternet = root.findViewById(R.id.ll_no_internet), noData = root.findViewById(R.id.ll_no_data);
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        AppConstant.apiBaseUrl = "http://localhost:1/";
        root.findViewById(R.id.btn_retry_internet).performClick();
        TestBackend.waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, noInternet.getVisibility());
        TestBackend.start();
        root.findViewById(R.id.btn_retry).performClick();
        TestBackend.waitUntil(() -> rows() > 0);
        assertEquals(View.GONE, noData.getVisibility());
    }

    /** Jobs 2-4: a complete list (drawer's flag) shows cached offline; index scrolls to a letter; a tap opens the profile. */
    @Test
    public void completeListFromCacheIndexAndTap() {
        for (char c = 'A'; c <= 'Z'; c++)
            for (int i = 0; i < 3; i++)
                db.insertActor(person(new Birthday(), c + " Actor " + i, 1, 1));
        AppPreferences.setActorsLoaded(RuntimeEnvironment.getApplication(), true);
        shadowOf(cm).setActiveNetworkInfo(null);
        View root = host(new ActorNameListFragment(), R.id.recycler_view);
        assertEquals(78, rows());
        ((ViewGroup) root.findViewById(R.id.index_layout)).getChildAt('M' - 'A').performClick();
        TestBackend.waitUntil(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 36);
        list.findViewHolderForAdapterPosition(36).itemView.performClick();
        var intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActorProfileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("M Actor 0", intent.getStringExtra("Actor_name"));
    }

    /** Jobs 2, 4: the singer list shows singers and pages on scrolling until an empty page; a tap opens the singer's profile. */
    @Test
    public void singerListPagesAndOpensSingerProfile() {
        host(new SingerNameListFragment(), R.id.recycler_view);
        TestBackend.waitUntil(() -> rows() > 0);
        assertEquals("Aditi Varma", text(0, R.id.tv_single_raw));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        var intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Aditi Varma", intent.getStringExtra("Singer_name"));
        View profile = Robolectric.buildActivity(SingerProfileActivity.class, intent).setup().get().findViewById(R.id.tv_profile_birth_date);
        assertEquals("Born: 01/09/1984", ((TextView) profile).getText().toString());
        scrollUntil(() -> rows() == 25);
        list.scrollToPosition(24);
        scrollUntil(() -> AppPreferences.isSingersLoaded(activity));
    }

    /** Job 5: a section per month from this one on, the first open; its header closes and opens it. */
    @Test
    public void actorBirthdaysByMonthFromNow() {
        for (int m = 1; m <= 12; m++)
            db.insertActor(person(new Birthday(), "Actor " + m, m, 20));
        db.insertActor(person(new Birthday(), "Early", month, 3));
        host(new ActorBirthdayListFragment(), R.id.rv_upcoming_birthday);
        int sections = 13 - month;
        assertEquals(sections + 2, rows());
        assertEquals(AppConstant.monthNames.get(month - 1), text(0, R.id.tv_section_title));
        assertEquals("Early", text(1, R.id.tv_birthday_name));
        assertEquals("Actor " + month, text(2, R.id.tv_birthday_name));
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        header.performClick();
        assertEquals(sections, rows());
        header.performClick();
        assertEquals(sections + 2, rows());
    }

    /** Job 5: singer birthdays show singers; none gives the no-record panel whose Okay goes back. */
    @Test
    public void singerBirthdaysAndNoRecordPanel() {
        db.insertSinger(person(new SingerBirthday(), "Singer", month, 1));
        host(new SingerBirthdayListFragment(), R.id.rv_upcoming_birthday);
        assertEquals(2, rows());
        assertEquals("Singer", text(1, R.id.tv_birthday_name));
        host(new ActorBirthdayListFragment(), R.id.rv_upcoming_birthday);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_record).getVisibility());
        activity.findViewById(R.id.btn_okay).performClick();
        TestBackend.waitUntil(activity::isFinishing);
    }
}
