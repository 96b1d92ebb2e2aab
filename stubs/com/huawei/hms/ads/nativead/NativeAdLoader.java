// Stand-in for Huawei Ads' NativeAdLoader (Huawei's repository is not reachable here): loads a placeholder NativeAd.
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.StandIn;

public class NativeAdLoader {
    private final String adId;
    private final NativeAd.NativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    private NativeAdLoader(Builder builder) {
        adId = builder.adId;
        loadedListener = builder.loadedListener;
        adListener = builder.adListener;
    }

    /** Answers later on the main thread: onNativeAdLoaded then onAdLoaded; or onAdFailed(3). */
    public void loadAd(AdParam adParam) {
        // Success depends only on the ad id and HwAds.loadsFail, with adParam unused and no
        // network request, while Huawei's loader requests the ad from its service.
        final boolean fails = StandIn.fails(adId);
        StandIn.post(() -> {
            if (fails) {
                if (adListener != null) {
                    adListener.onAdFailed(StandIn.NO_AD);
                }
                return;
            }
            if (loadedListener != null) {
                loadedListener.onNativeAdLoaded(new NativeAd(adListener));
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
