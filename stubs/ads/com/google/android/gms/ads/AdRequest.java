// Stand-in for the ads SDK's ad request: it carries nothing, as the stand-in serves no ad.
package com.google.android.gms.ads;

/** An ad request; built through {@link Builder}. */
public class AdRequest {

    private AdRequest() {
    }

    /** Builds an empty request. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
