package common.app.core.task;

/**
 * Fetches a page of singer profiles from the given url for the singer name list. The request and
 * the Callback are ActorFetchTask's.
 */
public class SingerFetchTask extends ActorFetchTask {
    public SingerFetchTask(String appPackage, String apiKey, String url, String offset, int code, Callback callback) {
        super(appPackage, apiKey, url, offset, code, callback);
    }
}
