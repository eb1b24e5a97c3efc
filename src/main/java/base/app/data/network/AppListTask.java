/*
 * Requests one page of the more-apps list with a limit and offset and passes the body, or the
 * error text, to the listener together with the check value.
 */
package base.app.data.network;

import base.app.data.model.TaskCallback;

import com.CaltaRex.Comedy.UtilClass.AppConstant;

import common.app.core.model.ApiError;

/**
 * Fetches a page of the more-apps list: {base}moreapps.
 */
public class AppListTask extends ApiTask {
    /**
     * This is set after construction and called with no null check. Assign it before execute, or
     * the main-thread callback throws NullPointerException.
     */
    public Listener listener;

    public AppListTask(String apiKey, String packageName, String limit, String offset, int check) {
        super(AppConstant.apiBaseUrl + "moreapps", check, apiKey, packageName, "limit", limit, "offset", offset);
    }

    @Override
    protected void onResult(String body, ApiError callback) {
        listener.onResultOut(body, check, callback);
    }

    @Override
    protected void onFailure(String body, ApiError callback) {
        listener.onErrorFind(body, check, callback);
    }

    public interface Listener {
        void onResultOut(String result, int check, TaskCallback callback);

        void onErrorFind(String result, int check, TaskCallback callback);
    }
}
