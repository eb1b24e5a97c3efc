/*
 * Sends a request for a name and movie to the request endpoint and reports only the body to the
 * listener, success or failure.
 */
package base.app.data.network;

import com.CaltaRex.Comedy.UtilClass.AppConstant;

import common.app.core.model.ApiError;

/**
 * Sends a user's request for a dialogue or song: {base}request with its name and movie.
 */
public class RequestTask extends ApiTask {
    private final Listener listener;

    public RequestTask(String apiKey, String packageName, String name, String movie, Listener listener) {
        // No caller tells requests apart here, so check is fixed at 0 and never passed on.
        super(AppConstant.apiBaseUrl + "request", 0, apiKey, packageName, "name", name, "movie", movie);
        this.listener = listener;
    }

    @Override
    protected void onResult(String body, ApiError callback) {
        listener.onRequestSent(body);
    }

    @Override
    protected void onFailure(String body, ApiError callback) {
        listener.onRequestFailed(body);
    }

    public interface Listener {
        void onRequestSent(String result);

        void onRequestFailed(String result);
    }
}
