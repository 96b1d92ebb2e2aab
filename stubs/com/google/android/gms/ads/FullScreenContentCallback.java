// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served here): full-screen ad show events, no-ops by default.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }
}
