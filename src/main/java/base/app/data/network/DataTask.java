/*
 * Requests one page of dialogues for the current category at the given limit and offset, and
 * returns the body to the listener with the check value.
 */
package base.app.data.network;

import base.app.data.model.TaskCallback;

import com.CaltaRex.Comedy.UtilClass.AppConstant;

import common.app.core.model.ApiError;

/**
 * Fetches a page of the category's dialogues: {base}dialogues.
 */
public class DataTask extends ApiTask {
    /**
     * This must be assigned before execute, because both callbacks call it with no null check.
     */
    public Listener listener;

    public DataTask(String appPackage, String apiKey, String limit, String offset, int check) {
        // The category is read from AppConstant when the task is built, not when it runs.
        super(AppConstant.apiBaseUrl + "dialogues", check, apiKey, appPackage,
                "category", AppConstant.GetCategory(), "limit", limit, "offset", offset);
    }

    @Override
    protected void onResult(String body, ApiError callback) {
        listener.onResultOk(body, check, callback);
    }

    @Override
    protected void onFailure(String body, ApiError callback) {
        listener.onErrorResult(body, check, callback);
    }

    public interface Listener {
        void onResultOk(String result, int check, TaskCallback callback);

        void onErrorResult(String result, int check, TaskCallback callback);
    }
}
