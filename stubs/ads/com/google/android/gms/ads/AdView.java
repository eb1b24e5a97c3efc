// Stand-in for the ads SDK's banner view: it serves no ad, so the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Banner placeholder inflated from layouts; a load request shows nothing. */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Serves no ad: the view keeps no content. */
    public void loadAd(AdRequest request) {
    }
}
