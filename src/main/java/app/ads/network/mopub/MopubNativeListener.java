/*
 * Receives the outcome of one live MoPub native request and routes it into MopubManager. A loaded
 * ad is logged, becomes the manager's nativeAd, is drawn into adHolder, and the shimmer is
 * reported as done. A failure is logged and handed back with bannerContainer and level.
 */
package app.ads.network.mopub;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

import app.ads.AdManager;

/**
 * Listener for a live MoPub native: shown in the holder when it loads; on failure the next network
 * is asked.
 */
public class MopubNativeListener implements MoPubNative.MoPubNativeNetworkListener {
    public final MopubManager owner;
    /**
     * Used only on failure, where it goes to onNativeLoadFailed.
     */
    public final View bannerContainer;
    public final FrameLayout adHolder;
    public final ShimmerFrameLayout shimmerLayout;
    public final Activity activity;
    public final int level;

    public MopubNativeListener(MopubManager owner, View bannerContainer, FrameLayout adHolder,
            ShimmerFrameLayout shimmerLayout, Activity activity, int level) {
        this.owner = owner;
        this.bannerContainer = bannerContainer;
        this.adHolder = adHolder;
        this.shimmerLayout = shimmerLayout;
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void onNativeLoad(NativeAd ad) {
        AdManager.log(MopubManager.TAG, "mopub native loaded");
        // Stored before drawing, so renderPreloadedNative would later read this same ad.
        owner.nativeAd = ad;
        owner.show(ad, activity, adHolder);
        owner.onLiveNativeLoaded(shimmerLayout);
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        AdManager.log(MopubManager.TAG, "mopub native failed: " + errorCode);
        // The level tells the base class which waterfall step to move past.
        owner.onNativeLoadFailed(activity, bannerContainer, level);
    }
}
