/*
 * Asks the version endpoint for the latest version record, with only the apikey and package
 * parameters, and returns the body to the listener.
 */
package base.app.data.network;

import base.app.data.model.TaskCallback;

import com.CaltaRex.Comedy.UtilClass.AppConstant;

import common.app.core.model.ApiError;

/**
 * Fetches the latest version record: {base}version. The error callback gets check 0.
 */
public class VersionCheckTask extends ApiTask {
    /**
     * Must be set before execute. Success passes no check, and failure passes the fixed check of
     * 0.
     */
    public Listener listener;

    public VersionCheckTask(String apiKey, String packageName) {
        super(AppConstant.apiBaseUrl + "version", 0, apiKey, packageName);
    }

    @Override
    protected void onResult(String body, ApiError callback) {
        listener.onTaskComplete(body, callback);
    }

    @Override
    protected void onFailure(String body, ApiError callback) {
        listener.onErrorFind(body, check, callback);
    }

    public interface Listener {
        void onTaskComplete(String result, TaskCallback callback);

        void onErrorFind(String result, int check, TaskCallback callback);
    }
}
