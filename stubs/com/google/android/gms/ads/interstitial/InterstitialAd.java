// Stand-in for Google Mobile Ads' InterstitialAd (not served here): loads a placeholder full-screen ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.StandInFullScreenAd;

/**
 * Load ignores the context and request; only the unit id and MobileAds.loadsFail decide the
 * answer, and a fill is a local placeholder.
 */
public class InterstitialAd extends StandInFullScreenAd {

    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    /** Answers later on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        String error = StandIn.loadError(adUnitId);
        StandIn.post(() -> {
            if (error != null) {
                loadCallback.onAdFailedToLoad(new LoadAdError(error));
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        showPlaceholder(activity, callback);
    }
}
