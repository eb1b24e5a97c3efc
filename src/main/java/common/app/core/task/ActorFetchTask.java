/*
 * Requests one page from the url through ApiTask, sending offset as a parameter named offset, and
 * passes the body, the inherited check value and the ApiError to the Callback: onResult goes to
 * onSuccess and onFailure to onError.
 */
package common.app.core.task;

import base.app.data.network.ApiTask;

import common.app.core.model.ApiError;

/**
 * Fetches a page of profiles (actors, or singers through SingerFetchTask) from the given url.
 */
public class ActorFetchTask extends ApiTask {
    private final Callback callback;

    public ActorFetchTask(String appPackage, String apiKey, String url, String offset, int code, Callback callback) {
        // ApiTask takes url and code before key and package, unlike this constructor.
        super(url, code, apiKey, appPackage, "offset", offset);
        this.callback = callback;
    }

    @Override
    protected void onResult(String body, ApiError error) {
        callback.onSuccess(body, check, error);
    }

    @Override
    protected void onFailure(String body, ApiError error) {
        callback.onError(body, check, error);
    }

    public interface Callback {
        void onSuccess(String result, int code, ApiError error);

        void onError(String result, int code, ApiError error);
    }
}
