// Stand-in for Huawei Ads' InterstitialAd (Huawei's repository is not reachable here): show() opens a full-screen placeholder dialog.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

import standin.FullScreenPlaceholder;

public class InterstitialAd {
    private final Context context;
    private String adId;
    private AdListener listener;
    private boolean loaded;

    /** context may be null; show() then uses its activity. */
    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Answers later on the main thread: onAdLoaded, or onAdFailed(3). */
    public void loadAd(AdParam adParam) {
        loaded = false;
        final boolean fails = StandIn.fails(adId);
        StandIn.post(() -> {
            loaded = !fails;
            if (listener == null) {
                return;
            }
            if (fails) {
                listener.onAdFailed(StandIn.NO_AD);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    /**
     * Shows a full-screen dialog ("Test interstitial ad" and a "Close" button) and reports
     * onAdOpened and onAdImpression later; dismissing the dialog reports onAdClosed. The ad is used up.
     * Does nothing when not loaded.
     */
    public void show(Activity activity) {
        Context ctx = context != null ? context : activity;
        if (!loaded || ctx == null) {
            return;
        }
        loaded = false;
        final AdListener l = listener;

        FullScreenPlaceholder.show(ctx, StandIn.COLOR, () -> {
            if (l != null) {
                l.onAdClosed();
            }
        });
        StandIn.post(() -> {
            if (l != null) {
                l.onAdOpened();
                l.onAdImpression();
            }
        });
    }
}
