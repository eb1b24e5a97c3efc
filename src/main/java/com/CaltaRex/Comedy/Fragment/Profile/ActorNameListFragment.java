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
import base.app.data.model.Birthday;
import common.app.core.task.ActorFetchTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.Comedy.Activites.ActorProfileActivity;
import com.CaltaRex.Comedy.Adapter.RecyclerAdapter.ActorAdapter;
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
 * Alphabetical actor list backed by the local birthday database and filled page by page from the
 * server. Task code 11 asks for the first page and 22 for a following page. onSuccess and onError
 * branch on these numbers, so they must match the values passed to ActorFetchTask.
 */
public class ActorNameListFragment extends Fragment implements ActorFetchTask.Callback, NameClickListener {
    public static String typeName = "Actor";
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
    ActorAdapter adapter;
    JSONArray itemsArray;
    JSONObject currentItem;
    MyApplication app;
    Context context;
    /**
     * Gate for scroll-triggered paging. It is true while a request runs. It stays true after an
     * empty page or an error, so scrolling starts no further request until a later success clears
     * it.
     */
    boolean loading = false;
    /**
     * Count of rows fetched so far, sent as the start position of the next page. Example: after a
     * first page of 20 actors it is 20, so the next request starts at 20.
     */
    int offset = 0;
    /**
     * The last following-page request, cancelled by a refresh so that its rows and count do not
     * land on the rebuilt list.
     */
    ActorFetchTask pageTask;
    ProgressDialog progressDialog;

    AppUtils networkHelper;
    BirthdayDatabase actorDatabase;
    ArrayList<Birthday> actors;

    /**
     * Return instance of name list fragment
     *
     * @return Instance of Name list fragment
     */
    public static ActorNameListFragment newInstance() {
        return new ActorNameListFragment();
    }

    /**
     * Set up of the layout
     */
    private void setup() {
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        networkHelper = new AppUtils(getActivity());
        actorDatabase = new BirthdayDatabase(getActivity());
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Back dismisses the dialog, but no cancel listener is set, so the fetch keeps running and
        // its callback dismisses the dialog again.
        progressDialog.setCancelable(true);
        progressDialog.show();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The VPN and offline branches stop the refresh spinner by hand because they start
                // no request, so no callback would stop it.
                if (networkHelper.isNetworkAvailable()) {
                    if (networkHelper.isVpnConnected()) {
                        networkHelper.showMessage(rootView, getResources().getString(R.string.vpn_detected));
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        // A refresh starts over with offset 0 and code 11. That handler replaces
                        // the stored rows and counts offset up again from zero.
                        if (pageTask != null)
                            pageTask.cancel(false);
                        offset = 0;
                        loading = true;
                        new ActorFetchTask(AppConstant.GetAppPackage(context), app.getApiKey()
                                , AppConstant.AllProfileActor(), Integer.toString(offset), 11, ActorNameListFragment.this).execute();
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * This function initialize the proper working
     */
    private void initialize() {
        setup();
        loadData();
    }

    /**
     * If data is available in database then load from databse otherwise load data from server
     */
    private void loadData() {
        ll_no_internet.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        // Cached rows are used only when an earlier paging run reached an empty page and the table
        // still holds rows. Offset then starts at the stored count, so further pages continue
        // after them.
        if (AppPreferences.isActorsLoaded(getActivity()) && actorDatabase.getActors().size() > 0) {
            progressDialog.dismiss();
            offset = actorDatabase.getActors().size();
            showList();
        } else {
            if (networkHelper.isNetworkAvailable()) {
                if (networkHelper.isVpnConnected()) {
                    progressDialog.dismiss();
                    networkHelper.showMessage(rootView, getResources().getString(R.string.vpn_detected));
                } else {
                    progressDialog.show();
                    new ActorFetchTask(AppConstant.GetAppPackage(context), app.getApiKey()
                            , AppConstant.AllProfileActor(), Integer.toString(offset), 11, this).execute();
                    loading = true;
                }
            } else {
                // Offline with nothing cached, the no-internet panel replaces the list, and its
                // button calls loadData again.
                progressDialog.dismiss();
                ll_no_internet.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                networkHelper.showMessage(frameLayout, getResources().getString(R.string.no_internet));
            }

        }
    }

    /**
     * When scrolling load more data
     */
    private void loadMore() {
        if (networkHelper.isNetworkAvailable()) {
            if (networkHelper.isVpnConnected()) {
                networkHelper.showMessage(rootView, getResources().getString(R.string.vpn_detected));
            } else {
                loading = true;
                pageTask = new ActorFetchTask(AppConstant.GetAppPackage(context), app.getApiKey()
                        , AppConstant.AllProfileActor(), Integer.toString(offset), 22, this);
                pageTask.execute();
                loading = true;
            }
        } else {
            // With no network the flag is released so a later scroll can try again.
            loading = false;
        }
    }

    /**
     * Show the name list from the database by setting it in recyclerview
     */
    private void showList() {
        actors = actorDatabase.getActors();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ActorAdapter(getActivity(), actors);
        recyclerView.setAdapter(adapter);
        adapter.nameClickListener = this;
        indexLayoutManager.attachRecyclerView(recyclerView);
        // Each call replaces the layout manager, adapter and scroll listener, so showList can run
        // again after a first page is reloaded.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // A scroll event starts at most one page request, and only while loading is false
                // and the last row is in view.
                // Setting the flag before loadMore stops later scroll events from starting another
                // request before the result arrives.
                if (!loading && lastVisibleItemPosition >= layoutManager.getItemCount() - 1) {
                    loading = true;
                    loadMore();
                }
            }
        });
    }

    /**
     * Create the view frame
     *
     * @param inflater           to inflater layout
     * @param container          where it will placed
     * @param savedInstanceState bundle containing data to set it in fragment
     * @return view to return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so binding, setup and the first fetch run once per
        // fragment instance, not each time the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_name_list, container, false);
            ButterKnife.bind(this, rootView);
            initialize();
        }
        return rootView;
    }

    /**
     * If Retry button is clicked
     */
    @OnClick(R.id.btn_retry)
    public void SetRetry() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        if (networkHelper.isNetworkAvailable()) {
            if (networkHelper.isVpnConnected()) {
                networkHelper.showMessage(rootView, getResources().getString(R.string.vpn_detected));
            } else {
                progressDialog.show();
                new ActorFetchTask(AppConstant.GetAppPackage(context), app.getApiKey()
                        , AppConstant.AllProfileActor(), Integer.toString(offset), 11, this).execute();
                loading = true;
            }
        } else {
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * if internet is not present and user tap on button
     */
    @OnClick(R.id.btn_retry_internet)
    public void SetRetryInternet() {
        loadData();
    }

    /**
     * When the actor name is clicked from the name list
     *
     * @param name stores the actor name
     */
    @Override
    public void onNameClick(String name) {
        Intent intent = new Intent(getContext(), ActorProfileActivity.class);
        intent.putExtra("Actor_name", name);
        startActivity(intent);
    }

    /**
     * If error occurs during fetching the name list of actors from the server
     *
     * @param responseMessage stores the response message from server
     * @param taskCode        stores the task code that is performed while calling
     * @param exception       stores exception
     */
    @Override
    public void onError(String responseMessage, int taskCode, ApiError exception) {
        swipeRefreshLayout.setRefreshing(false);
        // Both progress indicators are stopped whatever the task code was.
        progressDialog.dismiss();
        loading = true;
        // Only a failed first page swaps the list for the no-data panel. A failed later page
        // leaves the rows already shown.
        if (taskCode == 11) {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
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
        swipeRefreshLayout.setRefreshing(false);
        // The shared UI state is reset before branching, so both task codes leave the spinner
        // stopped and the list visible.
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        progressDialog.dismiss();
        loading = false;
        // 11: first page from the server
        if (taskCode == 11) {
            try {

                // The end of data is recognised only by this exact text, an empty array followed
                // by a newline. Any other empty form is parsed and yields zero rows.
                if (responseMessage.equals("[]\n")) {
                    loading = true;
                } else {
                    itemsArray = new JSONArray(responseMessage);
                    // Old rows are cleared only after a non-empty page has arrived, so an empty
                    // reply keeps the cache.
                    actorDatabase.clearActors();
                    for (int i = 0; i < itemsArray.length(); i++) {
                        // getJSONObject throws when an element is not an object. The catch below
                        // then shows the no-data panel.
                        currentItem = itemsArray.getJSONObject(i);
                        if (currentItem != null) {
                            Birthday actor = new Birthday();
                            // Html.fromHtml turns markup and entities in the name into plain text.
                            // optString gives "" and optInt gives 0 for a missing key, so
                            // incomplete entries are still stored.
                            actor.name = Html.fromHtml(currentItem.optString("ActorName")).toString();
                            actor.dateOfBirth = currentItem.optString("DateOfBirth");
                            actor.id = currentItem.optInt("ActorID");
                            actorDatabase.insertActor(actor);
                            offset = offset + 1;
                        }
                    }
                    showList();
                }

            } catch (Exception e) {
                e.printStackTrace();
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                networkHelper.logError(app.getApiKey(), e.toString(), "OnActorProfileResultCome -> Constant.LOAD_FROM_SERVER_ACTOR", exception);
            }
        }

        // 22: next page while scrolling
        if (taskCode == 22) {
            try {
                if (responseMessage.equals("[]\n")) {
                    // An empty following page marks the list complete, which lets loadData serve
                    // later visits from the database.
                    AppPreferences.setActorsLoaded(getActivity(), true);
                    loading = true;
                } else {
                    itemsArray = new JSONArray(responseMessage);
                    for (int i = 0; i < itemsArray.length(); i++) {
                        currentItem = itemsArray.getJSONObject(i);
                        if (currentItem != null) {
                            Birthday actor = new Birthday();
                            actor.name = Html.fromHtml(currentItem.optString("ActorName")).toString();
                            actor.dateOfBirth = currentItem.optString("DateOfBirth");
                            actor.id = currentItem.optInt("ActorID");
                            actorDatabase.insertActor(actor);
                            actors.add(actor);
                            offset = offset + 1;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            } catch (Exception ex) {
                // A bad following page is only logged, and the rows already shown stay.
                ex.printStackTrace();
                networkHelper.logError(app.getApiKey(), ex.toString(), "OnActorProfileResultCome -> Constant.LOAD_MORE_DATA_ACTOR", exception);
            }

        }
    }
}
