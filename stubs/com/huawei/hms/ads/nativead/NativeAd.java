// Stand-in for Huawei Ads' NativeAd (Huawei's repository is not reachable here): fixed placeholder assets.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.StandIn;

public class NativeAd {

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final AdListener listener;
    private final MediaContent mediaContent = new MediaContent(StandIn.COLOR);
    private boolean impressionReported;

    NativeAd(AdListener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        return "Test native ad";
    }

    public String getAdSource() {
        return "Stand-in";
    }

    public String getCallToAction() {
        return "Open";
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /** Called by NativeView when the ad is first on screen: onAdImpression, once, later. */
    void reportImpression() {
        if (impressionReported) {
            return;
        }
        impressionReported = true;
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdImpression();
            }
        });
    }
}
