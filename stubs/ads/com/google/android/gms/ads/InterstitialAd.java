// Stand-in for the ads SDK's interstitial: it serves no ad, so it never loads and never shows.
package com.google.android.gms.ads;

import android.content.Context;

/** Full-screen ad placeholder; every load reports that no ad was filled. */
public class InterstitialAd {

    /** The SDK's "no fill" error code, reported for every load. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** No ad unit is contacted, so the id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Serves no ad: the listener hears that the load failed with no fill. */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
    }
}
