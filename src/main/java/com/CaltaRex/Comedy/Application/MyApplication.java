package com.CaltaRex.Comedy.Application;

import android.app.Application;

import com.CaltaRex.Comedy.R;
import com.CaltaRex.Comedy.UtilClass.AppConstant;

/**
 * Sets the backend base URL from the api_base_url resource and hands out the API key.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConstant.apiBaseUrl = getString(R.string.api_base_url);
    }

    public String getApiKey() {
        return getString(R.string.api_key);
    }
}
