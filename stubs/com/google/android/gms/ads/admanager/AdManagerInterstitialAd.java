// Stand-in for Google Mobile Ads' AdManagerInterstitialAd (not served here): a placeholder full-screen ad, loaded through ads.events.w00.
package com.google.android.gms.ads.admanager;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInFullScreenAd;

public class AdManagerInterstitialAd extends StandInFullScreenAd {

    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        showPlaceholder(activity, callback);
    }
}
