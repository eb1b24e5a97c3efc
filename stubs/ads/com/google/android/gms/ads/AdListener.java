// Stand-in for the ads SDK's ad listener: the stand-in serves no ad, so no event is ever reported.
package com.google.android.gms.ads;

/** Ad events; override the ones of interest. */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
