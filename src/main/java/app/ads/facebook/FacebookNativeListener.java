/*
 * Handles load events for one live native ad request. On success it builds a NativeAdLayout,
 * inflates the ad into it through the owning FacebookAds, swaps it into the container and passes
 * the shimmer placeholder to onLiveNativeLoaded. On error it hands activity, view and position to
 * onNativeLoadFailed. The remaining callbacks only log.
 */
package app.ads.facebook;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.ads.AdManager;

public class FacebookNativeListener implements NativeAdListener {

    public final FacebookAds owner;
    public final Activity activity;
    public final android.view.View view;
    public final int position;
    public final NativeAd nativeAd;
    public final FrameLayout container;
    public final ShimmerFrameLayout shimmerLayout;

    public FacebookNativeListener(FacebookAds owner, Activity activity, View view, int position, NativeAd nativeAd, FrameLayout container, ShimmerFrameLayout shimmerLayout) {
        this.owner = owner;
        this.activity = activity;
        this.view = view;
        this.position = position;
        this.nativeAd = nativeAd;
        this.container = container;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        AdManager.log(FacebookAds.logTag, "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.log(FacebookAds.logTag, "Facebook Native ad failed to load: " + adError.getErrorMessage());
        // On error, the next network is asked for a native ad.
        owner.onNativeLoadFailed(this.activity, view, position);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdManager.log(FacebookAds.logTag, "facebook native ad loaded");
        if (nativeAd == null) {
            return;
        }
        // Only the ad this listener was created for is rendered; other ads and a null ad are
        // ignored.
        if (nativeAd == ad) {
            NativeAdLayout adView = new NativeAdLayout(this.owner.context);
            // Full width and wrapped height, the same params renderPreloadedNative uses.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            owner.inflateNativeAd(nativeAd, adView, owner.context);
            // The container is shown and emptied before the new layout is added, so this ad's view
            // is the only one left in it.
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            container.addView(adView, params);
            // The shimmer is handed to the owner rather than stopped here.
            owner.onLiveNativeLoaded(shimmerLayout);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdManager.log(FacebookAds.logTag, "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdManager.log(FacebookAds.logTag, "Native ad impression logged!");
    }
}
