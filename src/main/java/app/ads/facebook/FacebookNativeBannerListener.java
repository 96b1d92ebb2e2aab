/*
 * Handles load events for one live native banner request and keeps what is needed to show the ad
 * when it arrives: the owning FacebookAds, the ad itself, the NativeAdLayout to inflate into, the
 * shimmer placeholder and the container. On success it inflates the ad through the owner and
 * reports the banner as loaded. On error it passes activity, view and position to the owner's
 * banner failure hook. The other callbacks only log.
 */
package app.ads.facebook;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.ads.AdManager;

/**
 * All fields are final and set once in the constructor, so each instance serves the single ad it
 * was built with.
 */
public class FacebookNativeBannerListener implements NativeAdListener {
    public final FacebookAds owner;
    public final NativeBannerAd nativeBannerAd;
    public final NativeAdLayout adLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final LinearLayout container;
    public final Activity activity;
    public final View view;
    public final int position;

    public FacebookNativeBannerListener(FacebookAds owner, NativeBannerAd nativeBannerAd, NativeAdLayout adLayout, ShimmerFrameLayout shimmerLayout, LinearLayout container, Activity activity, View view, int position) {
        this.owner = owner;
        this.nativeBannerAd = nativeBannerAd;
        this.adLayout = adLayout;
        this.shimmerLayout = shimmerLayout;
        this.container = container;
        this.activity = activity;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.log(FacebookAds.logTag, "Facebook Native banner ad failed to load: " + adError.getErrorMessage());
        // On error, the next network is asked for a banner.
        owner.onBannerLoadFailed(activity,view,position);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdManager.log(FacebookAds.logTag, "Native banner ad finished loading.");
        if (nativeBannerAd == null) {
            return;
        }
        // Only the ad this listener was built for is rendered; events for any other ad are
        // ignored, and a null ad never renders.
        if (nativeBannerAd == ad) {
            // Inflation uses owner.context and finishes before onBannerAdLoaded is called, with
            // the placement id in its message.
            owner.inflateNativeBannerAd(nativeBannerAd, adLayout, owner.context);
            owner.onBannerAdLoaded(shimmerLayout, container, "Facebook placement = " + ad.getPlacementId());
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked
        AdManager.log(FacebookAds.logTag, "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
        AdManager.log(FacebookAds.logTag, "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
        AdManager.log(FacebookAds.logTag, "Native ad finished downloading all assets.");
    }
}
