/*
 * Drives Huawei HMS ads through the shared app.ads2.AdManager hooks. It preloads and renders a
 * banner and a native ad, loads and shows interstitials, and starts the splash activity. A single
 * lazily built instance holds the latest banner, native ad and interstitial, and the render and
 * show methods read those fields. Each preload or load call replaces the matching field. Load
 * results arrive asynchronously through SDK listeners, which call superclass hooks such as
 * onInterLoaded, onInterLoadFailed and onNativePreLoaded. init also starts the HMS ads SDK through
 * HwAds.init.
 */
package ads.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.control.vendors.huawei.HuaweiSplashActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.telvirex.instadarkmode.R;

import app.ads.AdManager;

public class HuaweiAdManager extends app.ads2.AdManager {
    public static String TAG = "a";
    public static HuaweiAdManager instance;
    /**
     * Stays null until the first preloadBanner call, which renderPreloadedBanner treats as a
     * failure.
     */
    public BannerView banner = null;
    public InterstitialAd interstitial;
    /**
     * Set only when a native load succeeds, and nothing here clears it, so the last loaded ad
     * stays available to renderPreloadedNative.
     */
    public NativeAd nativeAd;

    /**
     * The banner is moved into bannerContainer only if one exists and it is no longer loading.
     * A missing or still-loading banner goes to onFailedToRenderPreloadedBanner.
     */
    @Override
    public void renderPreloadedBanner(int network, Activity activity, ShimmerFrameLayout shimmerLayout,
                                         FrameLayout adLayout, LinearLayout bannerContainer, View btnHidden) {
        AdManager.log(TAG, "renderPreloadedBanner");
        super.renderPreloadedBanner(network, activity, shimmerLayout, adLayout, bannerContainer, btnHidden);
        if (banner != null && !banner.isLoading()) {
            // A banner attached by an earlier render must be detached first, because a View can
            // have only one parent and addView would otherwise throw.
            if (banner.getParent() != null)
                ((ViewGroup) banner.getParent()).removeView(banner);

            bannerContainer.addView(banner);
            AdManager.log(logTag, "postRenderPreloadedBanner");
            // The loaded banner replaces the shimmer placeholder.
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.VISIBLE);

        } else {
            onFailedToRenderPreloadedBanner(network, activity, btnHidden);
        }
    }

    @Override
    public void renderPreloadedNative(int network, Activity activity, ShimmerFrameLayout shimmerLayout,
                                         FrameLayout adLayout, View btnHidden) {
        super.renderPreloadedNative(network, activity, shimmerLayout, adLayout, btnHidden);
        AdManager.log(TAG, "renderPreloadedNative");

        // The view is inflated before the null check, so it is simply discarded when there is no
        // ad.
        NativeView nativeView = (NativeView) activity.getLayoutInflater().inflate(R.layout.layout_huawe_ad_native_med, null);
        if (nativeAd != null) {
            AdManager.log(TAG, "renderPreloadedNative - nativeAd is not null - so rendering");
            // binds the ad's title, media, source and call to action to the view
            NativeAd ad = nativeAd;
            AdManager.log(TAG, "    ----- initNativeAdView");
            nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
            ((TextView) nativeView.getTitleView()).setText(ad.getTitle());
            nativeView.setMediaView((MediaView) nativeView.findViewById(R.id.ad_media));
            nativeView.getMediaView().setMediaContent(ad.getMediaContent());
            nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
            nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
            if (ad.getAdSource() != null) {
                ((TextView) nativeView.getAdSourceView()).setText(ad.getAdSource());
            }
            // INVISIBLE rather than GONE keeps the source view's space in the layout when the ad
            // has no source.
            nativeView.getAdSourceView().setVisibility(ad.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
            if (ad.getCallToAction() != null) {
                ((Button) nativeView.getCallToActionView()).setText(ad.getCallToAction());
            }
            nativeView.getCallToActionView().setVisibility(ad.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);
            // Registers the ad with the view after all asset views are set.
            nativeView.setNativeAd(ad);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0, 0,0);
            // Clears any earlier ad or placeholder so only this native view remains.
            adLayout.removeAllViews();
            adLayout.addView(nativeView, layoutParams);

            // hide shimmer, if visible
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            adLayout.setVisibility(View.VISIBLE);
        } else {
            // Unlike the banner path, no failure hook is called here.
            AdManager.log(TAG, "renderPreloadedNative failed because nativeAd is null");
        }
    }



    /**
     * The network value is only logged. The splash activity started here does its own loading and
     * display.
     */
    public void showSplash(int network) {
        AdManager.log(logTag, "showSplash, level = " + network);
        AdManager.log(TAG, "showSplash");
        // A current activity is required; the intent is started from it.
        Activity activity = AdManager.getCurrentActivity();
        activity.startActivity(new Intent(activity, HuaweiSplashActivity.class));
    }

    /**
     * Built on first call; later calls return the same object that the splash listeners report to.
     */
    public static HuaweiAdManager getInstance() {
        if (instance == null) {
            instance = new HuaweiAdManager();
        }
        return instance;
    }

    @Override
    public void preloadBanner(final int network, final Activity activity, boolean cbOnFailed) {
        super.preloadBanner(network, activity, cbOnFailed);
        AdManager.log(TAG, "preloadBanner");
        // Each preload builds a new BannerView on the application context, replacing any earlier
        // banner.
        banner = new BannerView(activity.getApplicationContext());
        final String bannerID = activity.getResources().getString(R.string.huawei_banner);
        banner.setAdId(bannerID);
        banner.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);

        // The banner refreshes itself every 30 seconds once loaded.
        banner.setBannerRefresh(30);
        AdParam adParam = new AdParam.Builder().build();
        // Success is only logged. renderPreloadedBanner later decides readiness through isLoading,
        // and a load failure goes to onBannerPreloadFailed.
        AdListener listener = new AdListener() {
            @Override
            public void onAdLoaded() {
                AdManager.log(TAG, "banner ad loaded");
                AdManager.log(logTag, "onBannerPreLoaded, network = " + network);
            }

            @Override
            public void onAdFailed(int errorCode) {
                AdManager.log(TAG, "banner ad failed to laod, errorCode = " + errorCode);
                onBannerPreloadFailed(network, activity);
            }

            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeave() {
            }
            @Override
            public void onAdClosed() {
            }

        };
        // The listener is attached before loadAd so the load result is not missed.
        banner.setAdListener(listener);

        // Load the banner.
        banner.loadAd(adParam);
    }

    @Override
    public void preloadNative(int network, final Activity activity, boolean cbOnFailed) {
        super.preloadNative(network, activity, cbOnFailed);
        AdManager.log(TAG, "preloadNative");
        final String adId = activity.getResources().getString(R.string.huawei_native);
        // Each call builds a new loader, and the earlier nativeAd stays in place until the new one
        // arrives.
        NativeAdLoader nativeAdLoader =
                new NativeAdLoader.Builder(activity, adId)
                        .setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd ad) {
                                AdManager.log(TAG, "onNativeAdLoaded");
                                nativeAd = ad;
                                // The preload success hook runs from the loaded listener; the
                                // AdListener's onAdLoaded below only logs.
                                HuaweiAdManager.this.onNativePreLoaded(network);
                            }
                        }).setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        AdManager.log(TAG, "on native ad loaded");
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        // A failed native load is only logged; no failure hook is called.
                        AdManager.log(TAG, "on native ad load failed, errorCode = " + errorCode);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        // The shown hook fires on impression, not when renderPreloadedNative
                        // attaches the view.
                        HuaweiAdManager.this.onPreloadedNativeShown(network, activity);
                    }
                })
                        .build();
        AdParam adParam = new AdParam.Builder().build();
        // Load a native ad to the ad parameter.
        nativeAdLoader.loadAd(adParam);
    }

    /**
     * The result of super.canShowInter is not used. The ad is shown only when an interstitial
     * exists and isLoaded() is true; otherwise onInterFailedToShow is called and false is
     * returned.
     */
    @Override
    public boolean canShowInter(int network, String id, boolean strict) {
        super.canShowInter(network, id, strict);
        if (interstitial != null && interstitial.isLoaded()) {
            // Shows on the current activity.
            interstitial.show(AdManager.getCurrentActivity());
        } else {
            onInterFailedToShow(network, id, strict);
            return false;
        }

        return true;

    }

    @Override
    public void init(Context context, boolean preload) {
        super.init(context, preload);
        // The HMS SDK is started after the superclass init.
        HwAds.init(context);

    }

    /**
     * Each call with a current activity builds a new InterstitialAd, replacing any earlier one. The
     * load is asynchronous, so true means only that a request started. The show is recorded on
     * impression, not when show() is called.
     */
    @Override
    public boolean canLoadInter(int network, String id, boolean strict) {
        AdManager.log(TAG, "loadInter");
        if (!super.canLoadInter(network, id, strict)) {
            onInterLoadFailed(network, id, "inter loading not required - according to super");
            return false;
        }

        // With no current activity this returns false without calling onInterLoadFailed, unlike
        // the refusal above.
        if (AdManager.getCurrentActivity() == null)
            return false;
        // Replaces any earlier interstitial, loaded or not.
        interstitial = new InterstitialAd(AdManager.getCurrentActivity());

        final String adId = AdManager.getCurrentActivity().getResources().getString(R.string.huawei_inter);
        interstitial.setAdId(adId);
        AdParam adParam = new AdParam.Builder().build();

        // The listener covers the whole lifecycle: load result, close as onInterDismissed, and
        // impression as the recorded show.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                onInterLoaded("huawei inter loaded");
            }

            @Override
            public void onAdFailed(int errorCode) {
                super.onAdFailed(errorCode);
                AdManager.log(TAG, "onAdFailed inter, code = "+errorCode);
                onInterLoadFailed(network, id, "errorCode = "+errorCode);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                onInterDismissed();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                HuaweiAdManager.this.recordInterShown(network);
            }
        });
        // The request is asynchronous; true is returned before any result arrives.
        interstitial.loadAd(adParam);
        return true;
    }
}
