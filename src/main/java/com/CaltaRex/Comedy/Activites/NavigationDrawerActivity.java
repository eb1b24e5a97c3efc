/*
 * Hosts the main screen: a drawer-framed list of dialogues for one category, served from a local
 * database cache that is refreshed from the server. onCreate binds the views, initViews sets up
 * the helpers and the saved refresh date, and setupNavigation picks the first load: the cache, a
 * full server page (check 1) or a merge with the cache (check 3). Network tasks report back
 * through the listener callbacks, which write rows to the database and then rebuild the list from
 * it in setArrayToAdapter. Scrolling to the end pages in more rows (check 2). The activity also
 * chains actor and singer profile downloads, checks for app updates, and shows ad, exit,
 * promotion, mode and tutorial dialogs.
 */
package com.CaltaRex.Comedy.Activites;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.app.data.database.BirthdayDatabase;
import base.app.data.model.Birthday;
import base.app.data.model.DateRecord;
import base.app.data.model.Dialogue;
import base.app.data.model.MoreApp;
import base.app.data.model.SingerBirthday;
import base.app.data.model.TaskCallback;
import base.app.data.model.VersionInfo;

import base.app.data.network.ActorTask;
import base.app.data.network.AppListTask;
import base.app.data.network.DataTask;
import base.app.data.network.SingerTask;
import base.app.data.network.VersionCheckTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Comedy.Adapter.DialogueListAdapter;
import com.CaltaRex.Comedy.Adapter.MoreAppRvAdapter;
import com.CaltaRex.Comedy.Application.BaseActivity;
import com.CaltaRex.Comedy.Application.MyApplication;
import com.CaltaRex.Comedy.CustomClass.ActivityHelper;
import com.CaltaRex.Comedy.CustomClass.AppPreferences;
import com.CaltaRex.Comedy.CustomClass.tooltip.TooltipBuilder;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppConstant;
import com.CaltaRex.Comedy.UtilClass.AppSession;
import com.CaltaRex.Comedy.UtilClass.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives results from five task types through the listener interfaces. The int check handed back
 * to each callback tells which request produced the result, so one callback can serve several
 * kinds of request, each with its own branch.
 */
public class NavigationDrawerActivity extends BaseActivity implements DataTask.Listener, ActorTask.Listener, SingerTask.Listener, AppListTask.Listener, VersionCheckTask.Listener {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.llMovieListActivity)
    LinearLayout linearLayout;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_movie_list)
    ListView listView;
    @BindView(R.id.iv_back_home)
    ImageView iv_back_home;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.dummy_swipe_view)
    View dummy_swipe_view;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Filter of the current adapter. It is replaced each time setArrayToAdapter builds a new
     * adapter. The search watcher reads this field at each keystroke, so it always filters the
     * adapter now on screen.
     */
    Filter searchFilter;
    /**
     * savedDate and savedDateString hold the date stored in date record 1, which case 1 and case 3
     * of onResultOk restamp with currentDateString. currentDate and currentDateString hold the
     * time this activity was created, formatted with dateFormat.
     */
    Date currentDate, savedDate;
    View loadingFooter, focusedView;
    String currentDateString, savedDateString;
    /**
     * True for two seconds after a first Back press when the exit dialog is turned off. A second
     * press inside that window leaves the activity.
     */
    boolean exitPressed = false;
    MyApplication app;
    AppUtils utils;
    BirthdayDatabase dbHelper;
    ArrayList<DateRecord> dateRecords;
    ArrayList<Dialogue> dialogues;
    JSONObject jsonObject;
    JSONArray jsonArray;
    DialogueListAdapter dialogueAdapter;
    /**
     * Number of dialogues already held, sent to the server as the offset of the next page. A
     * pull-to-refresh or a session refresh resets it to 0, loadFromDatabase sets it to the cache
     * size, and it goes up by one per stored row in cases 1 and 2 of onResultOk.
     */
    int dialogueOffset = 0;
    /**
     * Running counts of stored actor and singer rows. Each chained ActorTask or SingerTask asks
     * for the page that starts at this count.
     */
    int actorOffset = 0;
    int singerOffset = 0;
    /**
     * Stops onScroll from starting another page request. It is set while a page is in flight,
     * while the search bar is open, and after the server answers No Record Found, so paging stops
     * once the data runs out.
     */
    boolean isLoadingMore = false;
    /**
     * Id of the cached dialogue at index 30, read before a merge. Cases 3 and 4 of onResultOk stop
     * inserting server rows when they reach this id. The field keeps its previous value (0 at
     * start) when the cache holds 30 rows or fewer.
     */
    int lastMatchedId = 0;
    String logTag = "_*_*_*_";
    /**
     * Spinner shown in initViews and by refresh actions. Each load path ends by dismissing or
     * cancelling it: in setArrayToAdapter, in the empty branch of loadFromDatabase, or in
     * onErrorResult.
     */
    ProgressDialog progressDialog;
    Calendar calendar;
    DateFormat dateFormat;
    LayoutInflater layoutInflater;
    ActivityHelper adManager;
    Context context;
    ImageView facebookIcon;
    ImageView dayNightIcon;

    private InterstitialAd interstitialAd;
    private AdView adView;
    public TooltipBuilder tooltip;
    InputMethodManager inputMethodManager;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_nointernet;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Assigned only in setupNavigation from the database. Rows that onResultOut stores later are
     * not read into this list while this activity instance lives.
     */
    ArrayList<MoreApp> appList;
    /**
     * Written to preferences in initViews.
     */
    private int categoryId = 27;


    /**
     * The header's home icon shows the menu drawable (set in initViews) and opens the drawer from
     * the start edge.
     */
    @OnClick(R.id.iv_back_home)
    public void setMenuOpen() {
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Swaps the header for the search bar. isLoadingMore is set true and the footer hidden, so
     * scrolling a filtered list does not page in more rows from the server.
     */
    @OnClick(R.id.ll_search)
    public void setSearchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();

        // Called after requestFocus, so getCurrentFocus returns the search field. showKeyboard
        // does nothing when no view has focus.
        showKeyboard();
        isLoadingMore = true;
        loadingFooter.setVisibility(View.GONE);
    }

    /**
     * The back arrow in the search bar works in two steps. With text present it only clears the
     * field, and the text watcher then refilters to the full list. With the field already empty it
     * closes search.
     */
    @OnClick(R.id.iv_back_search)
    public void setSearchCancel() {
        if (et_search.getText().toString().matches(""))
            SetSearchBack();
        else
            et_search.setText("");
    }

    /**
     * Restores the header and turns paging back on. Clearing et_search fires the text watcher with
     * an empty query, so the list shows every row again.
     */
    @OnClick(R.id.tv_close_search)
    public void SetSearchBack() {
        hideKeyboard();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);

        et_search.setText("");
        isLoadingMore = false;
        loadingFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Retry buttons on the no-internet and no-data panels. They reuse the current dialogueOffset
     * rather than resetting it to 0.
     */
    @OnClick({R.id.btn_refresh_no_internet, R.id.btn_refresh_no_data})
    public void setRefresh() {
        progressDialog.show();
        loadFromServer();
    }

    /**
     * Handles the VersionCheckTask reply. A reply that is exactly an empty array followed by a
     * newline leaves preferences untouched. Otherwise each entry overwrites the stored version
     * code, while details and link are written only when non-blank, so earlier values survive.
     * With several entries the last one wins.
     */
    @Override
    public void onTaskComplete(String result, TaskCallback callbackUrl) {
        try {
            if (result.equals("[]\n"))
                return;

            jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                VersionInfo version = new VersionInfo();
                version.versionCode = jsonObject.optString("VersionCode");
                version.versionDetails = jsonObject.optString("VersionDetails");
                version.link = jsonObject.optString("App_Link");

                AppPreferences.setVersionCode(this, version.versionCode);
                if (version.versionDetails != null && version.versionDetails.trim().length() > 0)
                    AppPreferences.setVersionDetails(this, version.versionDetails);
                if (version.link != null && version.link.trim().length() > 0)
                    AppPreferences.setAppLink(this, version.link);
            }

            // The saved check date is what checkVersion measures its interval from. Setting the
            // update flag here lets showUpdateDialog appear the next time checkVersion finds a
            // higher stored code.
            AppPreferences.setSavedDate(NavigationDrawerActivity.this, currentDateString);
            AppPreferences.setUpdateAvailable(NavigationDrawerActivity.this, true);

        } catch (Exception e) {
            utils.logError(app.getApiKey(), e.toString(), "OnTaskComplete -> Version Code check service", callbackUrl);
            e.printStackTrace();
        }
    }

    /**
     * Errors from VersionCheckTask are only logged. The saved check date is not advanced, so
     * checkVersion asks again the next time the activity is created.
     */
    @Override
    public void onErrorFind(String result, int check, TaskCallback callbackUrl) {
        utils.logError(app.getApiKey(), result, "OnErrorFind", callbackUrl);

    }

    /**
     * Handles the AppListTask reply. Each app is stored in the database with HTML entities in its
     * name, package and description decoded. A null reply does nothing, and a reply that is the
     * quoted text "no record found" in any case is skipped.
     */
    @Override
    public void onResultOut(String result, int check, TaskCallback callbackUrl) {
        if (result != null) {
            try {
                if (!result.toLowerCase().equalsIgnoreCase("\"no record found\"")) {
                    jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            MoreApp moreApp = new MoreApp();
                            moreApp.id = jsonObject.optInt("Assignapp_ID");
                            moreApp.assignPackage = jsonObject.optString("Assignapp_Package");
                            moreApp.appName = Html.fromHtml(jsonObject.optString("App_Name")).toString();
                            moreApp.appPackage = Html.fromHtml(jsonObject.optString("App_Package")).toString();
                            moreApp.link = jsonObject.optString("App_Link");
                            moreApp.icon = jsonObject.optString("App_Icon");
                            moreApp.priority = jsonObject.optString("PriorityID");
                            moreApp.description = Html.fromHtml(jsonObject.optString("Description")).toString();
                            moreApp.entryDate = jsonObject.optString("EntryDate");

                            dbHelper.insertMoreApp(moreApp.id, moreApp.assignPackage, moreApp.appName,
                                    moreApp.appPackage, moreApp.link, moreApp.icon,
                                    moreApp.priority, moreApp.description, moreApp.entryDate);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                utils.logError(app.getApiKey(), e.toString(), "OnResultOut", callbackUrl);
            }
        }
    }

    /**
     * Handles the DataTask reply for the dialogue list. The check value selects the request kind:
     * 1 is a fresh first page, 2 the next page on scroll, 3 a merge after the refresh interval,
     * and 4 a second fetch for a merge that found no overlap. Spinner, progress dialog and no-data
     * panel are reset first, so every branch leaves a usable screen.
     */
    @Override
    public void onResultOk(String result, int check, TaskCallback callbackUrl) {
        swipeRefreshLayout.setRefreshing(false);
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);

        progressDialog.dismiss();
        isLoadingMore = false;
        // Any reply containing No Record Found skips all cases and goes to the else branch below.
        // A reply without that text shows the footer again before parsing.
        if (!result.contains("No Record Found")) {
            loadingFooter.setVisibility(View.VISIBLE);
            switch (check) {
                // Full reload. It stamps date record 1 with the current time, which restarts the
                // refresh interval, then empties the dialogue table and reinserts the server rows.
                // setArrayToAdapter then rebuilds the list from the database, so the in-memory
                // list filled here only matters until that call. A parse failure shows the no-data
                // panel instead.
                case 1:
                    try {
                        jsonArray = new JSONArray(result);
                        dbHelper.updateDateRecord(1, currentDateString);
                        dbHelper.clearDialogues();
                        dialogues = new ArrayList<>();
                        dialogues.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Dialogue dialogue = new Dialogue();
                                dialogue.id = jsonObject.optInt("Dia_Id");
                                dialogue.movieId = jsonObject.optInt("MovieId");
                                dialogue.movieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                dialogue.movieType = jsonObject.optString("MovieType");
                                dialogue.hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                dialogue.english = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                dialogue.star = Html.fromHtml(jsonObject.optString("Star")).toString();
                                dialogue.category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                dialogue.releaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                dialogue.modifiedDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();

                                dialogues.add(dialogue);
                                dbHelper.insertDialogue(dialogue.id, dialogue.movieId, dialogue.movieName,
                                        dialogue.hindi, dialogue.getEnglish(), dialogue.star, dialogue.category,
                                        dialogue.releaseDate, dialogue.modifiedDate);
                                // Example: a refresh starts at offset 0, and a reply of 20 rows
                                // leaves dialogueOffset at 20, so the next page request starts at
                                // 20.
                                dialogueOffset++;
                            }
                        }
                        setArrayToAdapter();

                    } catch (Exception e) {
                        e.printStackTrace();
                        ll_no_data.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);

                        utils.logError(app.getApiKey(), e.toString(), "OnResultOk  -> case AppConstant.LOAD_FROM_SERVER_METHOD:", callbackUrl);
                    }
                    break;


                // Appends the next page to dialogues, the list that setArrayToAdapter handed to
                // the current adapter, and to the database. The same adapter is then rebound
                // rather than rebuilt.
                case 2:
                    try {
                        jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Dialogue dialogue = new Dialogue();
                                dialogue.id = jsonObject.optInt("Dia_Id");
                                dialogue.movieId = jsonObject.optInt("MovieId");
                                dialogue.movieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                dialogue.movieType = jsonObject.optString("MovieType");
                                dialogue.hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                dialogue.english = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                dialogue.star = Html.fromHtml(jsonObject.optString("Star")).toString();
                                dialogue.category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                dialogue.releaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                dialogue.modifiedDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();

                                dialogues.add(dialogue);
                                dbHelper.insertDialogue(dialogue.id, dialogue.movieId, dialogue.movieName,
                                        dialogue.hindi, dialogue.getEnglish(), dialogue.star, dialogue.category,
                                        dialogue.releaseDate, dialogue.modifiedDate);
                                dialogueOffset++;
                            }
                        }
                        // setAdapter jumps the list back to the top, so the first visible position
                        // and its pixel offset are captured first and restored afterwards.
                        // Example: item 12 visible with its top 40 px above the list edge gives
                        // currentPosition 12 and top -40. setSelectionFromTop(12, -40) then puts
                        // the view back where it was.
                        int currentPosition = listView.getFirstVisiblePosition();
                        View v = listView.getChildAt(0);
                        int top = (v == null) ? 0 : (v.getTop());
                        listView.setAdapter(dialogueAdapter);
                        dialogueAdapter.notifyDataSetChanged();
                        listView.setSelectionFromTop(currentPosition, top);


                    } catch (Exception e) {
                        e.printStackTrace();
                        utils.logError(app.getApiKey(), e.toString(), "OnResultOk  -> case AppConstant.LOAD_MORE_DATA_METHOD:", callbackUrl);
                    }
                    break;

                // Merge after the refresh interval: keep the cached rows and insert server rows
                // until one that is already cached appears. When more than 30 dialogues are
                // cached, the id at index 30 is saved as lastMatchedId before trimDialogues(30)
                // runs.
                case 3:
                    try {
                        jsonArray = new JSONArray(result);

                        dialogues = new ArrayList<>();
                        dialogues.clear();
                        if (dbHelper.getDialogues(AppConstant.GetCategory()).size() > 30)
                            try {
                                lastMatchedId = dbHelper.getDialogues(AppConstant.GetCategory()).get(30).getId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        dbHelper.trimDialogues(30);
                        boolean isIdMatched = false;
                        // Date record 1 is stamped before the rows are parsed, so the refresh
                        // interval restarts even if parsing below throws.
                        dbHelper.updateDateRecord(1, currentDateString);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Dialogue dialogue = new Dialogue();
                                dialogue.id = jsonObject.optInt("Dia_Id");
                                dialogue.movieId = jsonObject.optInt("MovieId");
                                dialogue.movieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                dialogue.movieType = jsonObject.optString("MovieType");
                                dialogue.hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                dialogue.english = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                dialogue.star = Html.fromHtml(jsonObject.optString("Star")).toString();
                                dialogue.category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                dialogue.releaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                dialogue.modifiedDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();

                                dialogues.add(dialogue);

                                // The matching row is already cached, so it is not inserted. The
                                // loop stops at the first overlap, and server rows after it are
                                // ignored.
                                if (dialogue.id == lastMatchedId) {
                                    isIdMatched = true;
                                    break;
                                }
                                dbHelper.insertDialogue(dialogue.id, dialogue.movieId, dialogue.movieName,
                                        dialogue.hindi, dialogue.getEnglish(), dialogue.star, dialogue.category,
                                        dialogue.releaseDate, dialogue.modifiedDate);
                            }
                        }
                        // No overlap was found within this reply. When a reference id exists and
                        // the device is online without a VPN, a second DataTask with check 4 is
                        // sent, passing "10" and "40" where loadFromServer passes page size and
                        // offset. The method then returns, and the list is rebuilt when that reply
                        // arrives. Offline, or with lastMatchedId at 0, it falls through to
                        // setArrayToAdapter with the rows inserted so far.
                        if (!isIdMatched) {
                            Log.d(logTag, "!isIdMatched");
                            if (lastMatchedId != 0) {
                                if (utils.isNetworkAvailable()) {
                                    if (utils.isVpnConnected()) {
                                        utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                                    } else {
                                        DataTask task = new DataTask(AppConstant.GetAppPackage(context), app.getApiKey(), "10", "40", 4);
                                        task.listener = NavigationDrawerActivity.this;
                                        task.execute();
                                    }
                                    return;
                                }
                            }
                        } else
                            Log.d(logTag, "data matched");

                        setArrayToAdapter();

                    } catch (Exception e) {
                        e.printStackTrace();
                        utils.logError(app.getApiKey(), e.toString(), "OnResultOk  -> case AppConstant.LOAD_MATCH_DATA_METHOD:", callbackUrl);

                    }
                    break;

                // Continuation of a merge. Rows from the second fetch are inserted until the id
                // saved in lastMatchedId appears, and then the list is rebuilt from the database.
                // If the id never appears, every row of the reply is inserted.
                case 4:
                    try {
                        jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Dialogue dialogue = new Dialogue();
                                dialogue.id = jsonObject.optInt("Dia_Id");
                                // The id is checked before any other field is read, so the
                                // matching row is neither parsed nor stored.
                                if (dialogue.id == lastMatchedId) {
                                    break;
                                }
                                dialogue.movieId = jsonObject.optInt("MovieId");
                                dialogue.movieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                dialogue.movieType = jsonObject.optString("MovieType");
                                dialogue.hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                dialogue.english = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                dialogue.star = Html.fromHtml(jsonObject.optString("Star")).toString();
                                dialogue.category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                dialogue.releaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                dialogue.modifiedDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();

                                dialogues.add(dialogue);
                                dbHelper.insertDialogue(dialogue.id, dialogue.movieId, dialogue.movieName,
                                        dialogue.hindi, dialogue.getEnglish(), dialogue.star, dialogue.category,
                                        dialogue.releaseDate, dialogue.modifiedDate);
                            }
                        }

                        setArrayToAdapter();

                    } catch (Exception e) {
                        e.printStackTrace();
                        utils.logError(app.getApiKey(), e.toString(), "OnResultOk  -> case AppConstant.LOAD_UN_MATCH_DATA_METHOD:", callbackUrl);
                    }
                    break;
            }
        } else {
            // The server has no more rows. The footer is hidden and isLoadingMore stays true, so
            // onScroll stops asking. The next successful result, closing search or a page-load
            // error clears it again.
            loadingFooter.setVisibility(View.GONE);
            isLoadingMore = true;
        }
    }

    /**
     * Handles a failed DataTask, using the same check codes as onResultOk. A failed first load or
     * merge falls back to the cache. A failed page only hides the footer and turns paging back on.
     * A failed follow-up fetch (4) shows whatever case 3 had already inserted.
     */
    @Override
    public void onErrorResult(String result, int check, TaskCallback callbackUrl) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        utils.logError(app.getApiKey(), result, "OnErrorResult", callbackUrl);

        switch (check) {
            case 1:
                Log.d(logTag, "error case Constant.LOAD_FROM_SERVER_METHOD:" + result);
                loadFromDatabase();


                swipeRefreshLayout.setRefreshing(false);
                isLoadingMore = false;
                break;

            case 3:
                Log.d(logTag, "error case Constant.LOAD_MATCH_DATA_METHOD:" + result);
                loadFromDatabase();
                break;

            case 2:
                Log.d(logTag, "error case Constant.LOAD_MORE_DATA_METHOD:" + result);
                isLoadingMore = false;
                loadingFooter.setVisibility(View.GONE);

                break;

            case 4:
                Log.d(logTag, "error case Constant.LOAD_UN_MATCH_DATA_METHOD:" + result);
                setArrayToAdapter();

                break;
        }
    }

    /**
     * Only logs the error; the list is left as it was.
     */
    @Override
    public void onErrorThrow(String result, int check, TaskCallback callbackUrl) {
        utils.logError(app.getApiKey(), result, "OnErrorThrow", callbackUrl);
    }

    /**
     * Must run after ButterKnife.bind, because it writes to bound views. It must also run before
     * setupNavigation, which needs dbHelper, utils, dateFormat and both date strings set here.
     */
    private void initViews() {
        app = (MyApplication) getApplication();
        context = this;

        tv_header_name.setText(AppConstant.GetCategory() +
                " " + getResources().getString(R.string.s_dialogues));
        iv_back_home.setImageResource(R.drawable.vac_menu);
        adManager = new ActivityHelper(NavigationDrawerActivity.this);

        listView.setDivider(null);
        dbHelper = new BirthdayDatabase(NavigationDrawerActivity.this);
        dialogues = new ArrayList<>();

        utils = new AppUtils(context);

        progressDialog = new ProgressDialog(NavigationDrawerActivity.this, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // The spinner shown here stays up until one of the load paths dismisses or cancels it.
        progressDialog.show();
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once and attached as the list footer by setArrayToAdapter. Its visibility
        // signals whether more rows are being fetched.
        loadingFooter = layoutInflater.inflate(R.layout.listview_loading_layout, null);

        /*On first launch, store the current date as the initial date record*/
        calendar = Calendar.getInstance();
        currentDate = calendar.getTime();
        // This one formatter produces currentDateString here and parses the stored date strings in
        // setupNavigation and checkVersion. Dates written to the date record and to preferences
        // therefore share its pattern.
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        currentDateString = dateFormat.format(currentDate);
        if (AppPreferences.isFirstLaunch(getApplicationContext())) {
            dbHelper.insertDateRecord(1, currentDateString);
            AppPreferences.setFirstLaunch(getApplicationContext(), false);
        }
        // get(0) expects at least one record for id 1; the first-launch branch above creates it.
        dateRecords = dbHelper.getDateRecords(1);
        savedDateString = dateRecords.get(0).getDate();
        AppPreferences.setCategoryId(NavigationDrawerActivity.this, categoryId);

    }

    /**
     * Wires the drawer header, the menu and pull-to-refresh. It then chooses the first load from
     * how long ago date record 1 was stamped, and finally starts the profile downloads.
     */
    private void setupNavigation() {

        View headerView = navigationView.getHeaderView(0);
        dayNightIcon = headerView.findViewById(R.id.iv_nav_header_day_night_mode);
        facebookIcon = headerView.findViewById(R.id.iv_nav_header_facebook);
        appList = dbHelper.getMoreApps();

        dayNightIcon.invalidate();
        // The header icon shows the mode the user can switch to: the day icon while night mode
        // (value 1) is on, and the night icon otherwise.
        if (AppPreferences.getNightMode(NavigationDrawerActivity.this) == 1) {
            dayNightIcon.setImageResource(R.drawable.vac_day);
            if (AppPreferences.getNightMode(this) != 1) {
                AppPreferences.setNightMode(this, 1);
            }
        } else {
            dayNightIcon.setImageResource(R.drawable.vac_night);
            if (AppPreferences.getNightMode(this) != 0) {
                AppPreferences.setNightMode(this, 0);
            }
        }

        // Toggles the stored mode, swaps the icon to match, and then calls the inherited
        // onResumeLoad.
        dayNightIcon.setOnClickListener(v -> {
            dayNightIcon.invalidate();
            if (AppPreferences.getNightMode(this) == 1) {
                dayNightIcon.setImageResource(R.drawable.vac_night);
                AppPreferences.setNightMode(this, 0);
            } else {
                dayNightIcon.setImageResource(R.drawable.vac_day);
                AppPreferences.setNightMode(this, 1);
            }
            onResumeLoad();
        });

        facebookIcon.setOnClickListener(v -> {
            String link = getResources().getString(R.string.facebook_link);
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(facebookIntent);

        });

        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);

        // Each menu id is tested in its own if, and the ids differ, so a tap starts at most the
        // one matching screen. Returning true lets NavigationView treat the item as selected.
        navigationView.setNavigationItemSelectedListener(
                menuItem -> {
                    // close drawer when item is tapped
                    drawerLayout.closeDrawers();

                    int id = menuItem.getItemId();
                    if (id == R.id.nav_about_us) {

                        Intent intent = new Intent(getApplicationContext(),
                                AboutUsActivity.class);
                        startActivity(intent);
                    }

                    if (id == R.id.nav_invite_friend) {
                        // The shared text is the store link prefix from resources with this app's
                        // package name appended.
                        String sharelink = getResources().getString(R.string.share_link) + getPackageName();

                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");

                        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharelink);
                        startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                    }

                    if (id == R.id.nav_rate_us) {
                        String link = getString(R.string.rate_us_link) + getPackageName();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(link));
                        startActivity(i);
                    }

                    if (id == R.id.nav_more_app) {
                        Intent intent = new Intent(getApplicationContext(),
                                MoreAppActivity.class);
                        startActivity(intent);
                    }
                    if (id == R.id.nav_setting) {
                        Intent intent = new Intent(getApplicationContext(),
                                SettingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    if (id == R.id.nav_fav) {
                        Intent intent = new Intent(getApplicationContext(),
                                FavouriteListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    if (id == R.id.nav_actors_dialog) {
                        Intent intent = new Intent(getApplicationContext(),
                                DialoguesByActorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    if (id == R.id.nav_profile_tab) {
                        Intent intent = new Intent(getApplicationContext(),
                                ProfileTabActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    if (id == R.id.nav_category_dialog) {
                        Intent intent = new Intent(getApplicationContext(),
                                DialoguesByCategoryActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    if (id == R.id.nav_my_album) {
                        Intent intent = new Intent(NavigationDrawerActivity.this,
                                MyAlbumActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    if (id == R.id.nav_request_song) {
                        Intent intent = new Intent(getApplicationContext(),
                                RequestLyricsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    if (id == R.id.nav_how_to_use) {
                        Intent intent = new Intent(getApplicationContext(),
                                HelpActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    // Uses the app link stored by onTaskComplete, falling back to this app's
                    // package when none was stored. Either one is appended to the same store
                    // prefix.
                    if (id == R.id.nav_check_update) {

                        if (AppPreferences.getAppLink(NavigationDrawerActivity.this).equals(""))
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(getString(R.string.rate_us_link) + context.getPackageName())));
                        else
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(getString(R.string.rate_us_link) + AppPreferences.getAppLink(NavigationDrawerActivity.this))));
                    }

                    if (id == R.id.nav_privacy_policy) {
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.privacy_policy_link)));
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }

                    return true;
                });


        // Boolean resources hide individual menu entries and the Facebook icon per build. The
        // matching tap handlers above stay registered, but a hidden item cannot be tapped.
        if (!getResources().getBoolean(R.bool.is_moreApp_active)) {
            Menu nav_Menu = navigationView.getMenu();
            MenuItem item = nav_Menu.findItem(R.id.nav_more_app);
            item.setVisible(false);
        }
        if (!getResources().getBoolean(R.bool.is_invitefriend_active)) {
            Menu nav_Menu = navigationView.getMenu();
            MenuItem item = nav_Menu.findItem(R.id.nav_invite_friend);
            item.setVisible(false);
        }
        if (!getResources().getBoolean(R.bool.is_rateus_active)) {
            Menu nav_Menu = navigationView.getMenu();
            MenuItem item = nav_Menu.findItem(R.id.nav_rate_us);
            item.setVisible(false);
        }
        if (!getResources().getBoolean(R.bool.is_howtouse_active)) {
            Menu nav_Menu = navigationView.getMenu();
            MenuItem item = nav_Menu.findItem(R.id.nav_how_to_use);
            item.setVisible(false);
        }
        if (!getResources().getBoolean(R.bool.is_aboutus_active)) {
            Menu nav_Menu = navigationView.getMenu();
            MenuItem item = nav_Menu.findItem(R.id.nav_about_us);
            item.setVisible(false);
        }
        if (!getResources().getBoolean(R.bool.is_facebook_active)) {
            facebookIcon.setVisibility(View.GONE);
        }


        // Pull-to-refresh restarts from offset 0, and case 1 of onResultOk then replaces the whole
        // cache with the new page.
        swipeRefreshLayout.setOnRefreshListener(
                () -> {
                    dialogueOffset = 0;
                    loadFromServer();
                }

        );

        // Chooses the initial load. toDays truncates the millisecond difference to whole days, so
        // 47 hours counts as 1. Example: with getDaysBeforeRefresh at 2 and record 1 stamped 3
        // days ago, an online device without a VPN runs loadMatchData. Inside the interval, a
        // non-empty cache is shown, and an empty cache is filled from the server.
        try {
            currentDate = dateFormat.parse(currentDateString);
            savedDate = dateFormat.parse(savedDateString);
            long timeDiff = currentDate.getTime() - savedDate.getTime();
            if (TimeUnit.MILLISECONDS.toDays(timeDiff) >= AppPreferences.getDaysBeforeRefresh(getApplicationContext())) {
                try {
                    if (utils.isNetworkAvailable()) {
                        if (utils.isVpnConnected()) {
                            // nothing is requested while a VPN is active
                            progressDialog.dismiss();
                        } else {
                            loadMatchData();
                        }
                    } else {
                        loadFromDatabase();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (dbHelper.getDialogues(AppConstant.GetCategory()).size() > 0) {
                        loadFromDatabase();

                    } else {
                        loadFromServer();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The profile downloads start whichever list load was chosen above.
        loadProfiles();

    }

    /**
     * Suggests a mode switch when utils.isDayMode disagrees with the stored setting: during day
     * time with night mode on, or outside it with night mode off. Each direction records
     * utils.getCurrentDay() in its own preference after showing, and the dialog is not shown again
     * while that value equals the current day. The positive button toggles the mode the same way
     * as the header icon.
     */
    private void showModeDialog() {
        Dialog alertDialog;
        String message;

        if (utils.isDayMode(this)) {
            message = getResources().getString(R.string.day_mode_message);
        } else {
            message = getResources().getString(R.string.night_mode_message);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Change mode");
        builder.setMessage(message);
        builder.setPositiveButton("try it", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dayNightIcon.invalidate();
                if (AppPreferences.getNightMode(NavigationDrawerActivity.this) == 1) {
                    dayNightIcon.setImageResource(R.drawable.vac_night);
                    AppPreferences.setNightMode(NavigationDrawerActivity.this, 0);
                } else {
                    dayNightIcon.setImageResource(R.drawable.vac_day);
                    AppPreferences.setNightMode(NavigationDrawerActivity.this, 1);
                }
                onResumeLoad();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        // Only the day-time branch creates the Dialog itself, so that its window background can be
        // set to the night colour. The other branch shows the builder directly.
        if (utils.isDayMode(this) && AppPreferences.getNightMode(this) != 0 && AppPreferences.getNightModeDate(this) != utils.getCurrentDay()) {
            alertDialog = builder.create();
            alertDialog.show();
            try {
                alertDialog.getWindow().setBackgroundDrawableResource(R.color.night_background);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppPreferences.setNightModeDate(this, utils.getCurrentDay());
        } else if (!utils.isDayMode(this) && AppPreferences.getNightMode(this) != 1 && AppPreferences.getDayModeDate(this) != utils.getCurrentDay()) {
            builder.show();
            AppPreferences.setDayModeDate(this, utils.getCurrentDay());
        }
    }

    /** With no apps to show (all of a first launch), Back leaves at once instead of an empty dialog. */
    private void showExitDialog() {
        if (appList == null || appList.size() <= 0) {
            exitApp();
            return;
        }

        // trimAppList removes items from the front of appList itself. The exit dialog therefore
        // shows the last six apps, and the field keeps only those afterwards.
        ArrayList<MoreApp> newList = trimAppList(appList);

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_exit);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        RecyclerView rv_more_app = dialog.findViewById(R.id.rv_more_app);

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                exitApp();
            }
        });

        // Three columns. Each cell is the screen width divided by 3.8, truncated, and is one and a
        // half times as tall as it is wide. Example: a 1080 px wide screen gives 1080 / 3.8 =
        // 284.2, so cells are 284 by 426 px.
        rv_more_app.setLayoutManager(new GridLayoutManager(this, 3));
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int width = (int) (displaymetrics.widthPixels / 3.8);
        int height = width + (width / 2);

        rv_more_app.setAdapter(new MoreAppRvAdapter(this, newList, true, width, height));

        dialog.setCancelable(true);

        dialog.show();
    }

    /**
     * Promotes one app from appList, picked at random; it does nothing when the list is null or
     * empty. The icon is set only if a file with the app's icon name already exists in
     * utils.getImageDirectory(); otherwise the layout's own image stays.
     */
    private void showMoreAppDialog() {
        if (appList == null || appList.size() <= 0)
            return;

        int index = new Random().nextInt(appList.size());
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_more_app);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.setCancelable(true);
        TextView tv_app_name = dialog.findViewById(R.id.tv_app_name);
        TextView tv_description = dialog.findViewById(R.id.tv_description);
        TextView tv_rating = dialog.findViewById(R.id.tv_rating);
        TextView tv_install_now = dialog.findViewById(R.id.tv_install_now);
        TextView tv_not_now = dialog.findViewById(R.id.tv_not_now);
        ImageView iv_aap_icon = dialog.findViewById(R.id.iv_aap_icon);

        tv_app_name.setText(appList.get(index).getName());
        tv_description.setText(getString(R.string.app_description, appList.get(index).getName()));
        File icon = new File(utils.getImageDirectory(), appList.get(index).getIconName());
        if (icon.exists()) {
            iv_aap_icon.setImageURI(Uri.parse(icon.getAbsolutePath()));
        }

        // The install button opens the store prefix followed by the chosen app's package. The
        // lambda captures index, so the link matches the app shown.
        tv_install_now.setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.getResources().getString(R.string.rate_us_link)
                            + appList.get(index).getPackage())));
            dialog.dismiss();
        });

        tv_not_now.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // The rating text is picked at random. nextInt(9) returns 0 to 8, and adding 1 gives 1 to
        // 9, so the text ranges from 4.1 to 4.9.
        tv_rating.setText("4." + (new Random().nextInt(9) + 1));
        dialog.show();
    }

    /**
     * First step of a three-step tooltip tour on a single TooltipBuilder: the menu icon, then the
     * search icon in showSearchTip, then the swipe area in showSwipeTip. Next or a touch outside
     * moves on. Skip ends the tour here and marks it as seen.
     */
    private void showIntroTutorial() {
        tooltip = TooltipBuilder.create(this);

        tooltip.setTarget(iv_back_home);
        tooltip.setBackgroundColor(0xEE4D4D4D);
        tooltip.setBorderColor(0xCC8E8E8E);
        tooltip.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        tooltip.setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        tooltip.setDescriptionLayout(R.layout.description_menu, Gravity.BOTTOM);
        tooltip.setCircleShape(false);
        tooltip.setOutSideTouchHideListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tooltip.hide();
                showSearchTip();
                return false;
            }
        });

        tooltip.setViewClickListener(R.id.tv_skip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip.hide();
                AppPreferences.setIntroSeen(NavigationDrawerActivity.this, true);
            }
        });

        tooltip.setViewClickListener(R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip.hide();
                showSearchTip();
            }
        });
        tooltip.show();
    }

    /**
     * Marks the intro as seen as soon as this step opens, so the tour is not shown again even if
     * the user leaves now. The builder is reused, so the target, layout and listeners set here
     * replace those of the previous step. Dp values are converted with the screen density: 24 dp
     * at density 2.0 is 48 px.
     */
    private void showSearchTip() {
        AppPreferences.setIntroSeen(NavigationDrawerActivity.this, true);
        tooltip.setTarget(iv_search);
        tooltip.setDescriptionLayout(R.layout.description_search, Gravity.BOTTOM);
        tooltip.setOffset(((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics())));
        tooltip.setOutSideTouchHideListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tooltip.hide();
                showSwipeTip();
                return false;
            }
        });

        tooltip.setViewClickListener(R.id.tv_skip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip.hide();
            }
        });

        tooltip.setViewClickListener(R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip.hide();
                // Turns the refresh spinner on to demonstrate the pull gesture; showSwipeTip turns
                // it off when dismissed.
                swipeRefreshLayout.setRefreshing(true);
                showSwipeTip();
            }
        });
        tooltip.show();
    }

    /**
     * Last step, with a circular highlight over dummy_swipe_view. A touch outside and OK both stop
     * the demo spinner and redraw the list, but only OK hides the tooltip.
     */
    private void showSwipeTip() {
        tooltip.setTarget(dummy_swipe_view);
        tooltip.setDescriptionLayout(R.layout.description_swip_down, Gravity.CENTER);
        tooltip.setCircleShape(true);
        tooltip.setOutSideTouchHideListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                swipeRefreshLayout.setRefreshing(false);
                if (dialogueAdapter != null)
                    dialogueAdapter.notifyDataSetChanged();
                return false;
            }
        });

        tooltip.setViewClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeRefreshLayout.setRefreshing(false);
                tooltip.hide();
                if (dialogueAdapter != null)
                    dialogueAdapter.notifyDataSetChanged();
            }
        });

        tooltip.show();
    }

    /**
     * Drops the first element and recurses until at most six remain. The list passed in is changed
     * in place and returned. Example: 9 apps lose one item from the front on each of three calls,
     * leaving the last six; a list of 6 or fewer comes back unchanged.
     */
    private ArrayList<MoreApp> trimAppList(ArrayList<MoreApp> list) {
        if (list.size() > 6) {
            list.remove(0);
            list = trimAppList(list);
        }

        return list;
    }

    /**
     * Works in two parts. First, when more than VERSION_CHECK_INTERVAL_DAYS whole days have passed
     * since the saved check date and the device is online without a VPN, it starts
     * VersionCheckTask, whose reply arrives in onTaskComplete. With a VPN it shows a message and
     * returns before the second part. Second, it reads the code already in preferences. A date
     * that fails to parse skips only the first part, and a non-numeric stored code skips only the
     * second.
     */
    private void checkVersion() {
        try {
            long different;
            Date today = dateFormat.parse(currentDateString);
            Date lastCheck = dateFormat.parse(AppPreferences.getSavedDate(this));
            different = today.getTime() - lastCheck.getTime();
            if (TimeUnit.MILLISECONDS.toDays(different) > AppConstant.VERSION_CHECK_INTERVAL_DAYS) {
                if (utils.isNetworkAvailable()) {
                    if (utils.isVpnConnected()) {
                        utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                        return;
                    } else {
                        VersionCheckTask task = new VersionCheckTask(app.getApiKey(), getPackageName());
                        task.listener = NavigationDrawerActivity.this;
                        task.execute();
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // compares the stored server version with this build's version
            if (4.0F < Float.parseFloat(AppPreferences.getVersionCode(this))) {
                // When the stored code is higher, the update dialog is offered and the Check
                // update menu item gets an action view as a marker.
                showUpdateDialog();
                MenuItem item = navigationView.getMenu().findItem(R.id.nav_check_update);
                item.setActionView(R.layout.update_item_layout);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown only while the update flag set by onTaskComplete is true. Cancel with the checkbox
     * ticked clears that flag, so the dialog stays hidden until the next version reply sets it
     * again; Cancel without the tick only closes. Update opens the store with the stored app link
     * or, if none was stored, this package.
     */
    private void showUpdateDialog() {
        if (AppPreferences.isUpdateAvailable(this)) {

            View view = View.inflate(this, R.layout.dialogu_update_version, null);
            CheckBox checkBox = view.findViewById(R.id.checkbox);
            TextView tv_header = view.findViewById(R.id.tv_dialogue_header);
            TextView tv_description = view.findViewById(R.id.tv_description);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_update_now = view.findViewById(R.id.tv_update);

            tv_header.setText(getResources().getString(R.string.new_update, getResources().getString(R.string.app_name)));
            tv_description.setText(AppPreferences.getVersionDetails(this));
            final Dialog dialog = new Dialog(NavigationDrawerActivity.this, R.style.my_AlertDialog_theme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.show();

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked())
                        AppPreferences.setUpdateAvailable(NavigationDrawerActivity.this, false);
                    dialog.cancel();
                }
            });

            tv_update_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppPreferences.getAppLink(NavigationDrawerActivity.this).equals(""))
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.rate_us_link) + context.getPackageName())));
                    else
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.rate_us_link) + AppPreferences.getAppLink(NavigationDrawerActivity.this))));
                    dialog.cancel();
                }
            });
        }
    }

    /**
     * Starts the first actor page (check 11) and the first singer page (check 33), each unless its
     * loaded flag is set. Both chains continue in onResultCome and onSingerProfileResult. With a
     * VPN the actor branch returns, so no singer request is made either.
     */
    private void loadProfiles() {
        if (utils.isNetworkAvailable()) {
            if (!AppPreferences.isActorsLoaded(this)) {
                if (utils.isVpnConnected()) {
                    utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                    return;
                } else {
                    ActorTask task = new ActorTask(AppConstant.GetAppPackage(context),
                            app.getApiKey(), AppConstant.AllProfileActor(), Integer.toString(actorOffset),
                            11, this);
                    task.execute();
                }
            }
        }

        if (utils.isNetworkAvailable()) {
            if (!AppPreferences.isSingersLoaded(this)) {
                if (utils.isVpnConnected()) {
                    utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                } else {
                    SingerTask task = new SingerTask(AppConstant.GetAppPackage(context),
                            app.getApiKey(), AppConstant.AllProfileSinger(), Integer.toString(singerOffset),
                            33, this);
                    task.execute();
                }
            }
        }
    }

    /**
     * Requests the app list only when none is cached, asking for AppConstant.MORE_APP_PAGE_SIZE
     * items from offset "0". The reply arrives in onResultOut. It must run after setupNavigation,
     * which assigns appList.
     */
    private void loadAppList() {
        if (appList.size() <= 0 && utils.isNetworkAvailable()) {
            if (utils.isVpnConnected()) {
                utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                AppListTask task = new AppListTask(app.getApiKey(), getPackageName(), String.valueOf(AppConstant.MORE_APP_PAGE_SIZE),
                        "0", 1);
                task.listener = NavigationDrawerActivity.this;
                task.execute();
            }
        }
    }

    /**
     * Downloads singers page by page. Check 33 is the first page: it empties the singers table,
     * inserts the rows, then asks for the next page with check 44 starting at singerOffset. Each
     * check-44 page appends its rows and requests the next, until an empty-array reply marks
     * singers as loaded, so loadProfiles skips them later. Example: a first page of 50 rows moves
     * singerOffset to 50, and the next request starts at 50.
     */
    @Override
    public void onSingerProfileResult(String result, int check, TaskCallback callbackUrl) {
        if (check == 33) {
            try {
                // An empty first page returns without setting the loaded flag, so loadProfiles
                // starts the singer download again the next time it runs.
                if (result.equals("[]\n"))
                    return;

                JSONArray jsonArray = new JSONArray(result);
                dbHelper.clearSingers();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        SingerBirthday singer = new SingerBirthday();
                        singer.name = Html.fromHtml(jsonObject.optString("SingerName")).toString();
                        singer.dateOfBirth = jsonObject.optString("DateOfBirth");
                        singer.id = jsonObject.optInt("SingerID");

                        dbHelper.insertSinger(singer);
                        singerOffset++;
                    }
                }

                if (utils.isNetworkAvailable()) {
                    if (utils.isVpnConnected()) {
                        utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                    } else {
                        SingerTask task = new SingerTask(AppConstant.GetAppPackage(context), app.getApiKey(),
                                AppConstant.AllProfileSinger(), Integer.toString(singerOffset),
                                44, this);
                        task.execute();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                utils.logError(app.getApiKey(), e.toString(), "OnSingerProfileResultCome", callbackUrl);
            }
        }
        if (check == 44) {
            try {
                if (result.equals("[]\n")) {
                    AppPreferences.setSingersLoaded(this, true);
                    return;
                }

                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        SingerBirthday singer = new SingerBirthday();
                        singer.name = Html.fromHtml(jsonObject.optString("SingerName")).toString();
                        singer.dateOfBirth = jsonObject.optString("DateOfBirth");
                        singer.id = jsonObject.optInt("SingerID");

                        dbHelper.insertSinger(singer);
                        singerOffset++;
                    }
                }

                if (utils.isNetworkAvailable()) {
                    if (utils.isVpnConnected()) {
                        utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                    } else {
                        SingerTask task = new SingerTask(AppConstant.GetAppPackage(context), app.getApiKey(),
                                AppConstant.AllProfileSinger(), Integer.toString(singerOffset),
                                44, this);
                        task.execute();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                utils.logError(app.getApiKey(), e.toString(), "OnSingerProfileResultCome", callbackUrl);
            }
        }
    }

    /**
     * Downloads actors with the same paging scheme. Check 11 clears the actors table and loads the
     * first page; check 22 appends pages until an empty reply sets the actors-loaded flag. If a
     * page fails to parse, the chain stops with the flag unset, and the next loadProfiles call
     * starts over with check 11, which clears the table first.
     */
    @Override
    public void onResultCome(String result, int check, TaskCallback callbackUrl) {
        if (check == 11) {
            try {
                if (result.equals("[]\n"))
                    return;

                JSONArray jsonArray = new JSONArray(result);
                dbHelper.clearActors();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        Birthday actor = new Birthday();
                        actor.name = Html.fromHtml(jsonObject.optString("ActorName")).toString();
                        actor.dateOfBirth = jsonObject.optString("DateOfBirth");
                        actor.id = jsonObject.optInt("ActorID");

                        dbHelper.insertActor(actor);
                        actorOffset++;
                    }
                }

                if (utils.isNetworkAvailable()) {
                    if (utils.isVpnConnected()) {
                        utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                    } else {
                        ActorTask task = new ActorTask(AppConstant.GetAppPackage(context),
                                app.getApiKey(), AppConstant.AllProfileActor(), Integer.toString(actorOffset),
                                22, this);
                        task.execute();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                utils.logError(app.getApiKey(), e.toString(), "OnResultCome", callbackUrl);
            }
        }
        if (check == 22) {
            try {
                if (result.equals("[]\n")) {
                    AppPreferences.setActorsLoaded(this, true);
                    return;
                }

                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        Birthday actor = new Birthday();
                        actor.name = Html.fromHtml(jsonObject.optString("ActorName")).toString();
                        actor.dateOfBirth = jsonObject.optString("DateOfBirth");
                        actor.id = jsonObject.optInt("ActorID");

                        dbHelper.insertActor(actor);
                        actorOffset++;
                    }
                }

                if (utils.isNetworkAvailable()) {
                    if (utils.isVpnConnected()) {
                        utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                    } else {
                        ActorTask task = new ActorTask(AppConstant.GetAppPackage(context),
                                app.getApiKey(), AppConstant.AllProfileActor(), Integer.toString(actorOffset),
                                22, this);
                        task.execute();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                utils.logError(app.getApiKey(), e.toString(), "OnResultCome", callbackUrl);
            }
        }
    }

    /**
     * Shows the cached dialogues for the current category. With a non-empty cache it builds the
     * adapter and sets dialogueOffset to the cache size, so paging continues after the cached
     * rows. With an empty cache it hides the list and shows the no-internet panel and its retry
     * button.
     */
    public void loadFromDatabase() {
        Log.d(logTag, "LoadFromDataBase");
        dialogues = dbHelper.getDialogues(AppConstant.GetCategory());
        try {
            if (dialogues.size() > 0) {
                setArrayToAdapter();
                // Example: 40 cached rows give dialogueOffset 40, so the next page request asks
                // the server for rows from 40 on.
                dialogueOffset = dialogues.size();
                Log.d(logTag, "dialogues_list.size: " + dialogues.size());
            } else {
                Log.d(logTag, "else ");
                progressDialog.cancel();
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.GONE);
                ll_nointernet.setVisibility(View.VISIBLE);


            }
        } catch (Exception e) {
            progressDialog.cancel();
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With a VPN it only dismisses the progress dialog that its callers showed; offline, it falls
     * back to the cache and dismisses that dialog too.
     */
    public void loadFromServer() {
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        if (utils.isNetworkAvailable()) {
            if (utils.isVpnConnected()) {
                progressDialog.dismiss();
                utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                // Check 1 makes onResultOk replace the cached table with this page. The activity
                // registers itself as listener before execute, so the reply reaches onResultOk.
                DataTask task = new DataTask(AppConstant.GetAppPackage(context), app.getApiKey(),
                        Integer.toString(AppConstant.DIALOGUE_PAGE_SIZE), Integer.toString(dialogueOffset), 1);
                task.listener = NavigationDrawerActivity.this;
                task.execute();
            }
        } else {
            progressDialog.dismiss();
            loadFromDatabase();
            utils.showMessage(linearLayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Starts the merge request (check 3), passing "40" in the page-size position and the current
     * dialogueOffset. Offline, it shows the cache and a no-internet message instead.
     */
    public void loadMatchData() {
        Log.d(logTag, "LoadMatchData");
        if (utils.isNetworkAvailable()) {
            if (utils.isVpnConnected()) {
                utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                DataTask task = new DataTask(AppConstant.GetAppPackage(context), app.getApiKey(),
                        "40", Integer.toString(dialogueOffset), 3);
                task.listener = NavigationDrawerActivity.this;
                task.execute();
            }
        } else {
            loadFromDatabase();
            utils.showMessage(linearLayout, getResources().getString(R.string.no_internet));
        }
    }


    /**
     * With the exit dialog turned on, Back shows the interstitial if one is loaded and the exit
     * dialog otherwise; onAdClosed opens the exit dialog after the ad. With it turned off, the
     * first press closes the drawer and arms exitPressed, and a second press within 2000 ms
     * leaves. Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms need a
     * third.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getBoolean(R.bool.is_exit_aap_dialog_active)) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                showExitDialog();
            }
        } else {
            if (exitPressed) {
                super.onBackPressed();
            } else {
                drawerLayout.closeDrawers();
                exitPressed = true;
                utils.showToast(getResources().getString(R.string.backpress));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPressed = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Order matters. Views are bound, ads are started, then initViews runs, then setupNavigation,
     * which assigns appList and starts the first load. Only after that do the dialogs and
     * loadAppList that read appList run. The interstitial is loaded with the same request object
     * as the banner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        ButterKnife.bind(this);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.add_interstitial_id));
        // After the interstitial closes, a fresh one is loaded for the next Back press and the
        // exit dialog is shown.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                reloadAd();
                showExitDialog();
            }
        });
        interstitialAd.loadAd(adRequest);

        initViews();

        setupNavigation();
        showModeDialog();
        checkVersion();
        loadAppList();

        if (getResources().getBoolean(R.bool.is_more_aap_dialog_active)) {
            try {
                showMoreAppDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The tour runs until a step marks it as seen; both showSearchTip and Skip on the first
        // step do so.
        if (!AppPreferences.isIntroSeen(this))
            showIntroTutorial();
    }

    /**
     * Redraws the list in case entries changed while another screen was open. When AppSession
     * flags a refresh, the flag is cleared first so the refresh runs only once. The list is then
     * reloaded from offset 0, and case 1 replaces the cache.
     */
    @Override
    protected void onResume() {
        super.onResume();

        adManager.onResumeAds();
        if (dialogueAdapter != null)
            dialogueAdapter.notifyDataSetChanged();
        if (AppSession.getInstance().isRefreshNeeded()) {
            AppSession.getInstance().setRefreshNeeded(false);
            dialogueOffset = 0;
            progressDialog.show();
            loadFromServer();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        adManager.onStartAds();
    }

    /**
     * Requests the next page with check 2. An offset of 0 means nothing has been counted yet, so
     * the request starts after the cached rows: 30 cached rows give offset 30. isLoadingMore and
     * the footer are set before the request, so further scroll events wait for the reply. Offline,
     * both are cleared.
     */
    public void loadMoreData() {
        try {
            if (dialogueOffset == 0) {
                dialogueOffset = dbHelper.getDialogues(AppConstant.GetCategory()).size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(logTag, "LoadMoreData Offset: " + dialogueOffset);
        if (utils.isNetworkAvailable()) {
            if (utils.isVpnConnected()) {
                utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                isLoadingMore = true;
                loadingFooter.setVisibility(View.VISIBLE);
                DataTask task = new DataTask(AppConstant.GetAppPackage(context), app.getApiKey(),
                        Integer.toString(AppConstant.DIALOGUE_PAGE_SIZE), Integer.toString(dialogueOffset), 2);
                task.listener = NavigationDrawerActivity.this;
                task.execute();
            }
        } else {
            isLoadingMore = false;
            utils.showMessage(linearLayout, getResources().getString(R.string.no_internet));
            loadingFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a new interstitial; after an ad has closed, the next Back press needs a newly loaded
     * one before it can show an ad.
     */
    public void reloadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Calls the inherited Back handling directly, skipping this class's ad, dialog and
     * double-press logic. The exit dialog and the empty app-list case use it to leave.
     */
    public void exitApp() {
        super.onBackPressed();
    }

    /**
     * Rebuilds the list from the database rather than from the in-memory list, so every caller
     * shows what is stored for the current category. An empty result returns before an adapter is
     * made, leaving any previous adapter and the progress dialog as they were. The footer is added
     * only once across calls, and searchFilter is pointed at the new adapter.
     */
    public void setArrayToAdapter() {
        Log.d(logTag, "setArrayToAdapter");
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_nointernet.setVisibility(View.GONE);
        try {
            // Either path ends with dialogues holding the database rows for the current category.
            dialogues.clear();
            dialogues = dbHelper.getDialogues(AppConstant.GetCategory());
        } catch (Exception e) {
            dialogues = new ArrayList<>();
            dialogues = dbHelper.getDialogues(AppConstant.GetCategory());
        }
        try {
            if (dialogues.size() == 0)
                return;
        } catch (Exception e) {

            return;
        }
        dialogueAdapter = new DialogueListAdapter(NavigationDrawerActivity.this, dialogues, AppConstant.GetCategory() + " " + getResources().getString(R.string.s_dialogues));
        searchFilter = dialogueAdapter.getFilter();
        if (listView.getFooterViewsCount() <= 0) {
            listView.addFooterView(loadingFooter, null, false);
        }
        listView.setAdapter(dialogueAdapter);
        dialogueAdapter.notifyDataSetChanged();
        progressDialog.cancel();
        swipeRefreshLayout.setRefreshing(false);

        // On each keystroke the text is lower-cased and trimmed, then passed to the adapter
        // filter. The raw text also goes to setFilterText.
        et_search.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchFilter.filter(s.toString().toLowerCase().trim());

                listView.setFilterText(s.toString());


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Fires when the last row is on screen. Example: first visible row 10 plus 8 visible
            // rows equals a total of 18. isLoadingMore stops a new request being sent on every
            // scroll event while one is pending, while search is open, or after the data has run
            // out.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (isLoadingMore) {

                    } else {
                        loadMoreData();
                    }
                }
            }
        });
    }

    /**
     * Uses the focused view's window token to hide the keyboard; with nothing focused, it does
     * nothing.
     */
    public void hideKeyboard() {
        focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, so it opens the keyboard when it is closed;
     * SHOW_FORCED asks that it stay open until it is explicitly hidden.
     */
    public void showKeyboard() {
        focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

}
