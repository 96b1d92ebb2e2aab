/*
 * Plugs MoPub into the shared ad waterfall by overriding the base AdManager's load, preload, show
 * and render hooks. Each override calls the base hook first, then either asks MoPub for an ad or
 * reports a failure back. The three public ad fields are shared state: preloads fill them, render
 * hooks read them, and the live listeners also write them. request builds and fires a native
 * request with a fixed view binder. render and show put a held native into a container.
 * canShowInter only shows what canLoadInter has stored.
 */
package app.ads.network.mopub;

import static app.ads.AdManager.getNetworkName;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;
import com.telvirex.instadarkmode.R;

import java.util.function.Consumer;

import app.ads.AdPlacementResolver;
import app.ads2.AdManager;

/**
 * The MoPub network of the waterfall. It holds at most one interstitial, native and native banner
 * (which also serves banner levels) and reports loads, shows and failures through the base-class
 * callbacks, so a level without an ad hands on to the next. Live natives and native banners are
 * loaded by app.ads.AdManager through MopubNativeListener and MopubNativeBannerListener.
 */
public class MopubManager extends AdManager {
    /**
     * The live native and native banner listeners log under this tag too.
     */
    public static String TAG = "MopubManager";
    /**
     * Filled on the first getInstance call and returned on every later call; it is public, so it
     * can also be set directly.
     */
    public static MopubManager instance;

    /**
     * Replaced on every accepted canLoadInter. canShowInter checks it for null and readiness
     * before showing it.
     */
    public MoPubInterstitial interstitialAd;
    /**
     * Written by the NATIVE preload and by MopubNativeListener; only renderPreloadedNative reads
     * it.
     */
    public NativeAd nativeAd;
    /**
     * Shared by three writers: the NATIVEBANNER preload, the BANNER preload and
     * MopubNativeBannerListener. Both renderPreloadedBanner and renderPreloadedBannerFallback read
     * it, so a banner level is drawn as a native banner.
     */
    public NativeAd nativeBannerAd;

    public static MopubManager getInstance() {
        if (instance == null) {
            instance = new MopubManager();
        }
        return instance;
    }

    @Override
    public void init(Context context, boolean preload) {
        // The base init runs first, then the MoPub SDK is started with the same context.
        super.init(context, preload);
        MoPub.initializeSdk(context);
    }

    /** Each call replaces the interstitial; its impression and dismissal go to the base class. */
    @Override
    public boolean canLoadInter(int level, String reason, boolean inform) {
        // When the base class declines, the failure is still reported with this level and reason,
        // so the level hands on, and no interstitial is created.
        if (!super.canLoadInter(level, reason, inform)) {
            onInterLoadFailed(level, reason, "inter loading not required - according to super");
            return false;
        }
        // The ad is tied to the activity the ad layer currently tracks and to the placement
        // resolved for this level's network under the INTER type.
        interstitialAd = new MoPubInterstitial(app.ads.AdManager.getCurrentActivity(),
                AdPlacementResolver.getPlacement(context, getNetworkName(level), "INTER"));
        interstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                onInterLoaded("mopub inter loaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // The level and reason captured from this call travel into the failure report, so
                // the base class knows which level failed.
                onInterLoadFailed(level, reason, errorCode.toString());
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                // Impressions are recorded per level when the interstitial actually appears.
                recordInterShown(level);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                onInterDismissed();
            }
        });
        // Returns true as soon as the request starts. The outcome arrives later through
        // onInterstitialLoaded or onInterstitialFailed.
        interstitialAd.load();
        return true;
    }

    @Override
    public boolean canShowInter(int level, String reason, boolean fromAutoLoad) {
        // All three conditions must hold. For example, a load still in flight gives isReady false,
        // so the failure path is taken and false is returned.
        boolean ready = super.canShowInter(level, reason, fromAutoLoad) && interstitialAd != null && interstitialAd.isReady();
        if (ready) {
            interstitialAd.show();
        } else {
            onInterFailedToShow(level, reason, fromAutoLoad);
        }
        return ready;
    }

    @Override
    public void preloadNative(int level, Activity activity, boolean preload) {
        super.preloadNative(level, activity, preload);
        // On load, the ad is kept for renderPreloadedNative and the level is reported as
        // preloaded. On failure, the base class is told with the activity.
        request(level, "NATIVE", ad -> {
            nativeAd = ad;
            onNativePreLoaded(level);
        }, () -> onNativePreloadFailed(level, activity));
    }

    @Override
    public void preloadNativeBanner(int level, Activity activity, boolean preload) {
        super.preloadNativeBanner(level, activity, preload);
        request(level, "NATIVEBANNER", ad -> {
            nativeBannerAd = ad;
            onNativeBannerPreLoaded(level);
        }, () -> onNativeBannerPreloadFailed(level, activity));
    }

    @Override
    public void preloadBanner(int level, Activity activity, boolean preload) {
        super.preloadBanner(level, activity, preload);
        // Banner levels request a native ad under the BANNER unit type and store it in
        // nativeBannerAd. Unlike the other two preloads, a success reports nothing to the base
        // class.
        request(level, "BANNER", ad -> nativeBannerAd = ad, () -> onBannerPreloadFailed(level, activity));
    }

    @Override
    public void renderPreloadedNative(int level, Activity activity, ShimmerFrameLayout shimmerFrameLayout, FrameLayout flNative, View tvInlineAdPlaceholder) {
        super.renderPreloadedNative(level, activity, shimmerFrameLayout, flNative, tvInlineAdPlaceholder);
        // A null nativeAd, meaning nothing was preloaded or the preload failed, is reported as a
        // render failure with the placeholder view.
        if (!render(nativeAd, activity, shimmerFrameLayout, flNative)) {
            onFailedToRenderPreloadedNative(level, activity, tvInlineAdPlaceholder);
        }
    }

    @Override
    public void renderPreloadedBanner(int level, Activity activity, ShimmerFrameLayout shimmerFrameLayout, FrameLayout frameLayout, LinearLayout bannerFallbackContainer, View bannerFallbackPlaceholder) {
        super.renderPreloadedBanner(level, activity, shimmerFrameLayout, frameLayout, bannerFallbackContainer, bannerFallbackPlaceholder);
        // The native banner goes into bannerFallbackContainer; frameLayout is passed only to the
        // base hook.
        if (!render(nativeBannerAd, activity, shimmerFrameLayout, bannerFallbackContainer)) {
            onFailedToRenderPreloadedBanner(level, activity, bannerFallbackPlaceholder);
        }
    }

    @Override
    public void renderPreloadedBannerFallback(int level, Activity activity, ShimmerFrameLayout mShimmerViewContainer, FrameLayout flNative, LinearLayout bannerFallbackContainer, View bannerFallbackPlaceholder) {
        super.renderPreloadedBannerFallback(level, activity, mShimmerViewContainer, flNative, bannerFallbackContainer, bannerFallbackPlaceholder);
        // Renders the same way as renderPreloadedBanner, but a miss is reported as a native banner
        // failure instead of a banner failure.
        if (!render(nativeBannerAd, activity, mShimmerViewContainer, bannerFallbackContainer)) {
            onFailedToRenderPreloadedNativeBanner(level, activity, bannerFallbackPlaceholder);
        }
    }

    /** Requests a native for the level's unit of this type, rendered into native_ad_list_item. */
    private void request(int level, String unitType, Consumer<NativeAd> loaded, Runnable failed) {
        // The placement comes from the level's network name plus unitType, which here is NATIVE,
        // NATIVEBANNER or BANNER.
        MoPubNative moPubNative = new MoPubNative(context, AdPlacementResolver.getPlacement(context, getNetworkName(level), unitType),
                new MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeLoad(NativeAd ad) {
                        loaded.accept(ad);
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        failed.run();
                    }
                });
        // The renderer is registered before makeRequest, so show can later build the ad's view
        // from native_ad_list_item. The five view ids must exist in that layout.
        moPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.native_ad_list_item)
                .titleId(R.id.native_title).textId(R.id.native_text).mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image).callToActionId(R.id.native_cta).build()));
        moPubNative.makeRequest();
    }

    /** Shows the held ad in the holder in place of the shimmer; false when none is held. */
    private boolean render(NativeAd ad, Activity activity, ShimmerFrameLayout shimmerLayout, ViewGroup holder) {
        if (ad == null) {
            return false;
        }
        show(ad, activity, holder);
        // Called only after the ad is in the holder, so the base class gets a filled container.
        postRenderPreloadedNativeBanner(shimmerLayout, holder);
        return true;
    }

    /** Fills the holder with the loaded ad, rendered through its registered renderer. */
    void show(NativeAd ad, android.app.Activity activity, android.view.ViewGroup holder) {
        // The steps run in order: the view is built from the renderer's layout, filled, prepared,
        // and only then swapped into the holder.
        android.view.View adView = ad.createAdView(activity, holder);
        ad.renderAdView(adView);
        ad.prepare(adView);
        // Clearing first leaves exactly one ad in the holder and replaces any earlier one.
        holder.removeAllViews();
        holder.addView(adView);
        holder.setVisibility(android.view.View.VISIBLE);
    }
}
