// Stand-in for the ads SDK's interstitial: it serves no ad, so it never loads and never shows.
package com.google.android.gms.ads;

import android.content.Context;

/** Full-screen ad placeholder; no load ever fills, so the listener never hears an event. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** No ad unit is contacted, so the id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is ever shown or closed, so the listener is not kept. */
    public void setAdListener(AdListener listener) {
    }

    /** Serves no ad. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
    }
}
