package base.app.data.model;

import java.io.Serializable;

/**
 * What a network task hands back beside the body: the request URL and the exception, if any.
 */
public class TaskCallback implements Serializable {
    public String url;
    public Exception exception;

    public TaskCallback(String url, Exception exception) {
        this.url = url;
        this.exception = exception;
    }
}
