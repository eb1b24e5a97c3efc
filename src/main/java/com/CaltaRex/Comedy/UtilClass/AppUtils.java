package com.CaltaRex.Comedy.UtilClass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import base.app.data.model.TaskCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers the screens share: network state, messages, error logging, the current date and the
 * folder of saved images.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";
    private final Context context;

    public AppUtils(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the active network runs over a VPN.
     */
    public boolean isVpnConnected() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs a failure with where it happened and the request URL (which already carries the API
     * key).
     */
    public void logError(String apiKey, String message, String where, TaskCallback callback) {
        Log.e(TAG, where + ": " + message + (callback == null ? "" : " [" + callback.url + "]"),
                callback == null ? null : callback.exception);
    }

    public int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @return the current month as two digits, "01" to "12"
     */
    public String getCurrentMonth() {
        return new SimpleDateFormat("MM", Locale.US).format(new Date());
    }

    /**
     * Day is 6:00 to 18:59.
     */
    public boolean isDayMode(Context context) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 19;
    }

    /**
     * The folder of saved dialogue images and cached app icons, created if missing.
     */
    public File getImageDirectory() {
        File directory = new File(context.getFilesDir(), "images");
        directory.mkdirs();
        return directory;
    }
}
