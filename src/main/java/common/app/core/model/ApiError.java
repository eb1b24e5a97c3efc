package common.app.core.model;

import base.app.data.model.TaskCallback;

/**
 * The TaskCallback under the name the profile fetch tasks use.
 */
public class ApiError extends TaskCallback {
    public ApiError(String url, Exception exception) {
        super(url, exception);
    }
}
