package base.app.data.network;

import android.os.AsyncTask;

import common.app.core.model.ApiError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The one HTTP GET every task shares. The URL is the endpoint with apikey, package and the task's
 * own parameters, each URL-encoded. The body is read as sent and handed to onResult on HTTP 200,
 * or to onFailure for any other status (the error body) or an exception (its text). Both run on
 * the main thread with the request URL and the exception, if any.
 */
public abstract class ApiTask extends AsyncTask<Void, Void, String> {
    private static final int TIMEOUT_MS = 15000;

    protected final int check;
    private final String url;
    private boolean ok;
    private Exception exception;

    /**
     * @param params the task's own query parameters as name, value pairs
     */
    protected ApiTask(String endpoint, int check, String apiKey, String appPackage, String... params) {
        this.check = check;
        StringBuilder builder = new StringBuilder(endpoint)
                .append("?apikey=").append(encode(apiKey))
                .append("&package=").append(encode(appPackage));
        for (int i = 0; i + 1 < params.length; i += 2)
            builder.append('&').append(params[i]).append('=').append(encode(params[i + 1]));
        url = builder.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
            if (in == null)
                return "";
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1)
                    body.write(buffer, 0, n);
                return body.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            ok = false;
            exception = e;
            return e.toString();
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String body) {
        ApiError callback = new ApiError(url, exception);
        if (ok)
            onResult(body, callback);
        else
            onFailure(body, callback);
    }

    protected abstract void onResult(String body, ApiError callback);

    protected abstract void onFailure(String body, ApiError callback);
}
