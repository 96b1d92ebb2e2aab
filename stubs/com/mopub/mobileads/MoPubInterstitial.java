// Stand-in for MoPub's MoPubInterstitial (discontinued, not served here): only the readiness check the app reads; it never has an ad.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public boolean isReady() {
        return false;
    }

    public void destroy() {
    }
}
