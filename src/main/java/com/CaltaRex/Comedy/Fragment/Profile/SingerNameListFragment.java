/*
 * Shows a scrollable, indexed list of singer names. The list comes from a local database once an
 * earlier run has paged through everything; otherwise it is fetched from a server page by page.
 * Each fetch carries a task code, and onSuccess and onError branch on it: 33 asks for the first
 * page and rebuilds the stored list, while 44 asks for the page after offset and appends it. The
 * scroll listener, refresh, retry and result handlers share two fields: loading gates new page
 * requests, and offset counts the rows received so far. Tapping a name opens a profile screen.
 */
package com.CaltaRex.Comedy.Fragment.Profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import common.app.core.listener.NameClickListener;
import base.app.data.database.BirthdayDatabase;
import common.app.core.model.ApiError;
import base.app.data.model.SingerBirthday;
import common.app.core.task.SingerFetchTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Comedy.Activites.SingerProfileActivity;
import com.CaltaRex.Comedy.Adapter.RecyclerAdapter.SingerAdapter;
import com.CaltaRex.Comedy.Application.MyApplication;
import com.CaltaRex.Comedy.CustomClass.AppPreferences;
import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppConstant;
import com.CaltaRex.Comedy.UtilClass.PinHeader.IndexLayoutManager;
import com.CaltaRex.Comedy.UtilClass.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives fetch results through the task Callback and name taps through NameClickListener, which
 * showList registers on the adapter.
 */
public class SingerNameListFragment extends Fragment implements SingerFetchTask.Callback, NameClickListener {
    public static String typeName = "Singer";
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.frameLayout_name_list_fragment)
    FrameLayout frameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.index_layout)
    IndexLayoutManager indexLayoutManager;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    View rootView;

    SingerAdapter adapter;
    JSONArray itemsArray;
    JSONObject currentItem;
    MyApplication app;
    Context context;
    /**
     * True while a request is in flight or once paging has stopped (after an empty page or an
     * error); the scroll listener starts a page only while it is false.
     */
    boolean loading = false;
    /**
     * Rows received so far, sent as the server start position; for example, after a first page of
     * 20 rows it is 20 and the next request passes "20".
     */
    int offset = 0;
    /**
     * The last following-page request, cancelled by a refresh so that its rows and count do not
     * land on the rebuilt list.
     */
    SingerFetchTask pageTask;
    ProgressDialog progressDialog;

    AppUtils networkHelper;
    BirthdayDatabase singerDatabase;
    ArrayList<SingerBirthday> singers;

    /**
     * Return instance of name list fragment
     *
     * @return Instance of Name list fragment
     */
    public static SingerNameListFragment newInstance() {

        return new SingerNameListFragment();
    }

    /**
     * Setup of all the layout elements
     */
    private void setup() {
        // Needs the bound views, so it runs only after ButterKnife.bind. The spinner shown here is
        // dismissed by whichever loadData branch or result handler runs next.
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        networkHelper = new AppUtils(getActivity());
        singerDatabase = new BirthdayDatabase(getActivity());
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.show();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network, or with a VPN, only the refresh spinner is stopped (plus a
                // message for the VPN case); the list and offset stay as they are.
                if (networkHelper.isNetworkAvailable()) {
                    if (networkHelper.isVpnConnected()) {
                        networkHelper.showMessage(rootView, getResources().getString(R.string.vpn_detected));
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        if (pageTask != null)
                            pageTask.cancel(false);
                        // Restarting at 0 with code 33 makes onSuccess clear the stored singers
                        // and rebuild the list, so offset then equals the new first page's row
                        // count.
                        offset = 0;
                        loading = true;
                        new SingerFetchTask(AppConstant.GetAppPackage(context), app.getApiKey()
                                , AppConstant.AllProfileSinger(), Integer.toString(offset), 33, SingerNameListFragment.this).execute();
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Set up the layout and load the singer names
     */
    private void initialize() {
        // setup must come first because loadData uses the helper, database and dialog it creates.
        setup();
        loadData();
    }

    /**
     * loadData from server if not available in database if data is available then it loads from there
     */
    private void loadData() {
        ll_no_internet.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        // The cache is used only when an earlier paging run reached an empty page (which sets the
        // preference) and the table still has rows; 120 stored rows make the next request start
        // from "120".
        if (AppPreferences.isSingersLoaded(getActivity()) && singerDatabase.getSingers().size() > 0) {
            progressDialog.dismiss();
            offset = singerDatabase.getSingers().size();
            showList();
        } else {
            // Otherwise fetch the first page; with no network the no-internet panel replaces the
            // list, and SetRetryInternet calls this method again.
            if (networkHelper.isNetworkAvailable()) {
                if (networkHelper.isVpnConnected()) {
                    progressDialog.dismiss();
                    networkHelper.showMessage(rootView, getResources().getString(R.string.vpn_detected));
                } else {
                    progressDialog.show();
                    new SingerFetchTask(AppConstant.GetAppPackage(context), app.getApiKey()
                            , AppConstant.AllProfileSinger(), Integer.toString(offset), 33, this).execute();
                    loading = true;
                }
            } else {
                progressDialog.dismiss();
                ll_no_internet.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                networkHelper.showMessage(frameLayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * loadMore data when user reached on the edge
     */
    private void loadMore() {
        // The scroll listener has already set loading. With no network the flag is cleared so a
        // later scroll retries; on a VPN it stays set, so no page is requested until a refresh or
        // retry result clears it.
        if (networkHelper.isNetworkAvailable()) {
            if (networkHelper.isVpnConnected()) {
                networkHelper.showMessage(rootView, getResources().getString(R.string.vpn_detected));
            } else {
                loading = true;
                // Kept in pageTask so a pull-to-refresh can cancel it; code 44 makes onSuccess
                // append rather than rebuild.
                pageTask = new SingerFetchTask(AppConstant.GetAppPackage(context), app.getApiKey()
                        , AppConstant.AllProfileSinger(), Integer.toString(offset), 44, this);
                pageTask.execute();
            }
        } else {
            loading = false;
        }
    }

    /**
     * Show the singer name list from the database in the recyclerview
     */
    private void showList() {
        // Rebuilds the adapter from the whole stored table and replaces any earlier scroll
        // listener, so after a first page it shows exactly the rows just inserted.
        singers = singerDatabase.getSingers();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SingerAdapter(getActivity(), singers);
        recyclerView.setAdapter(adapter);
        adapter.nameClickListener = this;
        indexLayoutManager.attachRecyclerView(recyclerView);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 20 rows, getItemCount is 20, so the check below passes once row 19 is the
                // last visible one.
                final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // At most one page request starts per scroll event while loading is false and the
                // last row is in view. The flag is set before loadMore so further events wait for
                // the result.
                if (!loading && lastVisibleItemPosition >= layoutManager.getItemCount() - 1) {
                    loading = true;
                    loadMore();
                }
            }
        });
    }

    /**
     * @return Return the view that includes the namelist
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in rootView, so a later call returns it without repeating binding,
        // setup or the first load.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_name_list, container, false);
            ButterKnife.bind(this, rootView);
            initialize();
        }
        return rootView;
    }

    /**
     * when clicked on retry button
     */
    @OnClick(R.id.btn_retry)
    public void SetRetry() {
        // Asks again for the first page with the current offset and code 33; unlike loadData it
        // skips the cache check and shows no message when offline.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        if (networkHelper.isNetworkAvailable()) {
            if (networkHelper.isVpnConnected()) {
                networkHelper.showMessage(rootView, getResources().getString(R.string.vpn_detected));
            } else {
                progressDialog.show();
                new SingerFetchTask(AppConstant.GetAppPackage(context), app.getApiKey()
                        , AppConstant.AllProfileSinger(), Integer.toString(offset), 33, this).execute();
                loading = true;
            }
        } else {
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Retry to fetch data when user clicks on Retry button and no internet is available
     */
    @OnClick(R.id.btn_retry_internet)
    public void SetRetryInternet() {
        loadData();
    }

    /**
     * When the singer name is clicked from the name list
     *
     * @param name stores the singer name
     */
    @Override
    public void onNameClick(String name) {
        Intent intent = new Intent(getContext(), SingerProfileActivity.class);
        intent.putExtra("Singer_name", name);
        startActivity(intent);
    }

    /**
     * If error occurs during fetching the name list of singers from the server
     *
     * @param responseMessage stores the response message from server
     * @param taskCode        stores the task code that is performed while calling
     * @param exception       stores exception
     */
    @Override
    public void onError(String responseMessage, int taskCode, ApiError exception) {
        // Every failure stops both spinners, but only a failed first page swaps the list for the
        // no-data panel; a failed next page keeps the current rows.
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        if (taskCode == 33) {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        // Leaving loading set stops scroll paging after any failure until a later success clears
        // it.
        loading = true;
        networkHelper.logError(app.getApiKey(), responseMessage, "OnErrorThrow", exception);
    }

    /**
     * After successfully fetching the data from the server, this function first check the code
     * and accordingly performs the task
     *
     * @param responseMessage stores the response message from server
     * @param taskCode        stores the task code that is performed while calling
     * @param exception       stores exception
     */
    @Override
    public void onSuccess(String responseMessage, int taskCode, ApiError exception) {
        // The view is reset to its list state before the code is checked; loading is set again
        // below only where paging must stop.
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        loading = false;
        // 33: first page from the server
        if (taskCode == 33) {
            try {
                // An empty first page leaves the stored rows and the list untouched and stops
                // paging.
                if (responseMessage.equals("[]\n")) {
                    loading = true;
                } else {
                    itemsArray = new JSONArray(responseMessage);
                    // The table is cleared only after the body parses as an array; an element that
                    // is not an object throws mid-loop and leaves the rows inserted so far.
                    singerDatabase.clearSingers();
                    for (int i = 0; i < itemsArray.length(); i++) {
                        currentItem = itemsArray.getJSONObject(i);
                        if (currentItem != null) {
                            SingerBirthday singer = new SingerBirthday();
                            // Html.fromHtml decodes entities and drops tags, so "A &amp; B" is
                            // stored as "A & B"; optString and optInt don't throw on a missing
                            // key, so such a row is still stored with defaults.
                            singer.name = Html.fromHtml(currentItem.optString("SingerName")).toString();
                            singer.dateOfBirth = currentItem.optString("DateOfBirth");
                            singer.id = currentItem.optInt("SingerID");
                            singerDatabase.insertSinger(singer);
                            offset = offset + 1;
                        }
                    }
                    showList();
                }

            } catch (Exception e) {
                // Any failure while parsing or inserting the first page shows the no-data panel
                // instead of a list.
                e.printStackTrace();
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                networkHelper.logError(app.getApiKey(), e.toString(), "OnSingerProfileResultCome -> Constant.LOAD_FROM_SERVER_SINGER", exception);
            }
        }

        // 44: next page while scrolling
        if (taskCode == 44) {
            try {
                // An empty next page means everything has been fetched: the preference lets the
                // next loadData serve from the table, and loading stays set so no more pages are
                // requested.
                if (responseMessage.equals("[]\n")) {
                    AppPreferences.setSingersLoaded(getActivity(), true);
                    loading = true;
                } else {
                    itemsArray = new JSONArray(responseMessage);
                    for (int i = 0; i < itemsArray.length(); i++) {
                        currentItem = itemsArray.getJSONObject(i);
                        if (currentItem != null) {
                            SingerBirthday singer = new SingerBirthday();
                            singer.name = Html.fromHtml(currentItem.optString("SingerName")).toString();
                            singer.dateOfBirth = currentItem.optString("DateOfBirth");
                            singer.id = currentItem.optInt("SingerID");
                            singerDatabase.insertSinger(singer);
                            // Each row goes both to the table and to the list on screen, so the
                            // screen and a later cached start agree; the adapter is notified once
                            // for the whole page.
                            singers.add(singer);
                            offset = offset + 1;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                // A failed next page is only logged; rows inserted before the failure stay, and
                // since loading is false the next scroll asks again from the advanced offset.
                e.printStackTrace();
                networkHelper.logError(app.getApiKey(), e.toString(), "OnSingerProfileResultCome -> Constant.LOAD_MORE_DATA_SINGER", exception);
            }

        }
    }
}
