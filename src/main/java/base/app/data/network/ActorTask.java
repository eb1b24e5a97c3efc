/*
 * Asks the caller's url for one page of actor profiles at the given offset. The body is then
 * handed to the listener together with the caller's check value, which lets one listener tell
 * several requests apart.
 */
package base.app.data.network;

import base.app.data.model.TaskCallback;

import common.app.core.model.ApiError;

/**
 * Fetches a page of actor profiles from the given url.
 */
public class ActorTask extends ApiTask {
    private final Listener listener;

    public ActorTask(String appPackage, String apiKey, String url, String offset, int check, Listener listener) {
        // Offset is the only extra parameter. The caller supplies the whole endpoint, so this task
        // adds no base URL.
        super(url, check, apiKey, appPackage, "offset", offset);
        this.listener = listener;
    }

    @Override
    protected void onResult(String body, ApiError callback) {
        listener.onResultCome(body, check, callback);
    }

    @Override
    protected void onFailure(String body, ApiError callback) {
        listener.onErrorThrow(body, check, callback);
    }

    public interface Listener {
        void onResultCome(String result, int check, TaskCallback callback);

        void onErrorThrow(String result, int check, TaskCallback callback);
    }
}
