// Stand-in for Huawei Ads' BannerView (Huawei's repository is not reachable here): shows a "Test banner ad" placeholder when loaded.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.StandIn;

public class BannerView extends FrameLayout {
    private String adId;
    private BannerAdSize adSize;
    private long refreshSeconds;
    private AdListener listener;
    private boolean loading;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    /** Stored only; the stand-in never refreshes. */
    public void setBannerRefresh(long seconds) {
        this.refreshSeconds = seconds;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** True from loadAd until its answer. */
    public boolean isLoading() {
        return loading;
    }

    /** Answers later on the main thread: placeholder, onAdLoaded, onAdImpression; or onAdFailed(3). */
    public void loadAd(AdParam adParam) {
        loading = true;
        final boolean fails = StandIn.fails(adId);
        StandIn.post(() -> {
            loading = false;
            if (fails) {
                if (listener != null) {
                    listener.onAdFailed(StandIn.NO_AD);
                }
                return;
            }
            removeAllViews();
            int height = adSize == null ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
            addView(StandIn.placeholder(getContext(), "Test banner ad"),
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            if (listener != null) {
                listener.onAdLoaded();
                listener.onAdImpression();
            }
        });
    }
}
