// Stand-in for Facebook Audience Network's InterstitialAd (not served here): show() opens a full-screen placeholder dialog.
package com.facebook.ads;

import android.content.Context;

import standin.FullScreenPlaceholder;

public class InterstitialAd extends LoadableAd {

    /** What loadAd needs: the listener to answer. */
    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    private final Context context;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
        this.context = context;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /** Answers later on the main thread: onAdLoaded, or onError "No fill". */
    public void loadAd(InterstitialLoadAdConfig config) {
        final InterstitialAdListener l = config == null ? null : config.listener;
        listener = l;
        load(l, () -> { });
    }

    /**
     * Shows a full-screen dialog ("Test interstitial ad" and a "Close" button) and reports
     * onInterstitialDisplayed and onLoggingImpression later; dismissing the dialog reports
     * onInterstitialDismissed. The ad is used up. False (nothing shown) when not loaded.
     */
    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        loaded = false;
        final InterstitialAdListener l = listener;

        FullScreenPlaceholder.show(context, StandIn.COLOR, () -> {
            if (l != null) {
                l.onInterstitialDismissed(this);
            }
        });

        StandIn.post(() -> {
            if (l != null) {
                l.onInterstitialDisplayed(this);
                l.onLoggingImpression(this);
            }
        });
        return true;
    }
}
