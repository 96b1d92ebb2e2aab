// Stand-in for MoPub's MoPubInterstitial (discontinued, not served here): loads a placeholder full-screen ad that show() opens as a dialog with a Close button.
package com.mopub.mobileads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;

import standin.FullScreenPlaceholder;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Activity activity;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers later on the main thread: onInterstitialLoaded, or onInterstitialFailed with NO_FILL. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = !MoPub.loadsFail && adUnitId != null && !adUnitId.isEmpty() && !adUnitId.equalsIgnoreCase("NA");
            if (ready) {
                listener.onInterstitialLoaded(this);
            } else {
                listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Opens the full-screen placeholder ad and reports onInterstitialShown; closing it
     * reports onInterstitialDismissed. The ad is used up. Does nothing when not ready.
     */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        FullScreenPlaceholder.show(activity, Color.BLACK, () -> listener.onInterstitialDismissed(this));
        listener.onInterstitialShown(this);
    }
}
