/*
 * Asks the caller's url for one page of singer profiles at the given offset and returns the body
 * with the check value to the listener.
 */
package base.app.data.network;

import base.app.data.model.TaskCallback;

import common.app.core.model.ApiError;

/**
 * Fetches a page of singer profiles from the given url.
 */
public class SingerTask extends ApiTask {
    private final Listener listener;

    public SingerTask(String appPackage, String apiKey, String url, String offset, int check, Listener listener) {
        super(url, check, apiKey, appPackage, "offset", offset);
        this.listener = listener;
    }

    @Override
    protected void onResult(String body, ApiError callback) {
        listener.onSingerProfileResult(body, check, callback);
    }

    @Override
    protected void onFailure(String body, ApiError callback) {
        // Failures go to onErrorThrow, the same method name ActorTask.Listener uses.
        listener.onErrorThrow(body, check, callback);
    }

    public interface Listener {
        void onSingerProfileResult(String result, int check, TaskCallback callback);

        void onErrorThrow(String result, int check, TaskCallback callback);
    }
}
