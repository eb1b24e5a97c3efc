package com.CaltaRex.Comedy.CustomClass;

import android.app.Activity;
import android.view.View;

import com.CaltaRex.Comedy.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Drives a screen's banner ad: the view with id adView, if the screen has one.
 */
public class ActivityHelper {
    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onStartAds() {
        loadBanner();
    }

    public void onResumeAds() {
        loadBanner();
    }

    private void loadBanner() {
        View view = activity.findViewById(R.id.adView);
        if (view instanceof AdView)
            ((AdView) view).loadAd(new AdRequest.Builder().build());
    }
}
