/*
 * Receives the outcome of one live MoPub native-banner request and routes it into MopubManager. A
 * loaded ad becomes the manager's nativeBannerAd and is drawn into adBin. A failure is logged and
 * passed back with bannerContainer and level.
 */
package app.ads.network.mopub;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

import app.ads.AdManager;

/**
 * Listener for a live MoPub native banner: shown in the banner bin when it loads; on failure the
 * next network is asked for a banner.
 */
public class MopubNativeBannerListener implements MoPubNative.MoPubNativeNetworkListener {
    public final MopubManager owner;
    public final View bannerContainer;
    public final LinearLayout adBin;
    public final ShimmerFrameLayout shimmerLayout;
    public final Activity activity;
    /**
     * Passed back on failure, so the base class knows which waterfall level to skip.
     */
    public final int level;

    public MopubNativeBannerListener(MopubManager owner, View bannerContainer, LinearLayout adBin,
            ShimmerFrameLayout shimmerLayout, Activity activity, int level) {
        this.owner = owner;
        this.bannerContainer = bannerContainer;
        this.adBin = adBin;
        this.shimmerLayout = shimmerLayout;
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void onNativeLoad(NativeAd ad) {
        // Stored before drawing, so later banner render hooks read this same ad.
        owner.nativeBannerAd = ad;
        owner.show(ad, activity, adBin);
        // Reported after show, so the shimmer is handed over with adBin already filled.
        owner.onBannerAdLoaded(shimmerLayout, adBin, "mopub native banner loaded");
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        AdManager.log(MopubManager.TAG, "mopub native banner failed: " + errorCode);
        owner.onBannerLoadFailed(activity, bannerContainer, level);
    }
}
