/*
 * Loads and shows Google Mobile Ads banner, native, native-banner, app-open and interstitial ads
 * for a manager base class, and reports each outcome back to it through callbacks such as
 * onNativePreloadFailed, onInterLoaded and onBannerLoadFailed. The preload methods fetch a native
 * or native-banner ad into a field, and the matching render method later inflates a template and
 * fills it through populateNativeAdView. loadNative and loadBanner instead render as soon as their
 * ad arrives. The preload, app-open and interstitial loads first check networkReady, which init
 * sets to false until MobileAds initialization completes and onNetworkInitialized runs. Every load
 * resolves a placement by network name and ad type, treats "NA" as no placement, and builds its
 * request through buildAdRequest.
 */
package ads.admob;

import com.google.android.gms.common.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbdd;
import com.google.android.gms.internal.ads.zzbdj;
import com.google.android.gms.internal.ads.zzbij;
import com.google.android.gms.internal.ads.zzblk;
import com.telvirex.instadarkmode.R;

import app.ads.AdManager;
import app.ads.AdPlacementResolver;
import app.gdpr.GdprManager;
import ads.events.ao;
import ads.events.cq;
import ads.events.ds;
import ads.events.fp;
import ads.events.gs;
import ads.events.hp;
import ads.events.hs;
import ads.events.io;
import ads.events.p30;
import ads.events.sr;
import ads.events.uo;
import ads.events.v60;
import ads.events.xi;
import ads.events.yo;
import ads.events.yp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * AdMob implementation of app.ads2.AdManager. It holds at most one ad of each kind in the fields below,
 * and each is nulled once shown or when its load fails.
 */
public class AdMobHelper extends app.ads2.AdManager {

    /**
     * Holds the loaded app-open ad. While it is non-null, loadAppOpen returns false without
     * requesting another. showAppOpen shows it only when no interstitial is on screen, and does
     * not clear the field itself.
     */
    public AppOpenAd appOpenAd;

    /**
     * Shared by every instance because it is static, so changing it relabels the log output of all
     * helpers at once.
     */
    public static String TAG = "c";

    /**
     * Set by the load callback in canLoadInter, cleared when that load fails and again in
     * onAdShowedFullScreenContent. While it is non-null, canLoadInter skips loading and
     * canShowInter is able to show it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Used only as a key into AdManager.networkOrder to find the index passed to
     * onNetworkInitialized. indexOf returns -1 when the value is not in that list.
     */
    public String adNetworkId;

    /**
     * Filled by the loaded-ad listener in preloadNative and read by renderPreloadedNative. It is
     * cleared on a failed load and on the first impression, so each preloaded ad is rendered at
     * most once.
     */
    public NativeAd nativeAd = null;
    /**
     * The native-banner counterpart of nativeAd. A non-null value makes preloadNativeBanner report
     * onPreloadNotRequiredNativeBanner instead of sending a new request.
     */
    public NativeAd nativeBannerAd = null;

    /**
     * Nothing is fetched ahead of time for banners. The real load happens later in
     * renderPreloadedBanner through loadBanner, so this only defers to super and logs.
     */
    @Override
    public void preloadBanner(int networkIndex, Activity activity, boolean interactiveMode) {
        Log.d(TAG, "preloadBanner");
        super.preloadBanner(networkIndex, activity, interactiveMode);
        Log.d(logTag, "onPreloadNotRequiredBanner, network = " + networkIndex);
    }

    /**
     * Starts a native request whose result is cached in nativeAd for renderPreloadedNative. Each
     * early exit (network not ready, null context, or a null or "NA" placement) calls
     * onNativePreloadFailed and returns before any request is built.
     */
    @Override
    public void preloadNative(int networkIndex, Activity activity, boolean interactiveMode) {
        Log.d(TAG, "preloadNative");
        super.preloadNative(networkIndex, activity, interactiveMode);

        if (!networkReady) {
            Log.d(TAG, "preloadNative, isNotInitialized");
            onNativePreloadFailed(networkIndex, activity);
            return;
        }

        if (context == null) {
            onNativePreloadFailed(networkIndex, activity);
            Log.e(TAG, "context is null");
            return;
        }

        // The lookup is keyed by network name plus the "NATIVE" type. A null or case-insensitive
        // "NA" result means this network has no native unit.
        String networkName = AdManager.getNetworkName(networkIndex);
        String placementId = AdPlacementResolver.getPlacement(context, networkName, "NATIVE");

        if (placementId == null || placementId.equalsIgnoreCase("NA")) {
            Log.d(TAG, "preloadNative > placementId == null");
            onNativePreloadFailed(networkIndex, activity);
        } else {
            Log.d(TAG, "preloadNative > placementId = " + placementId);

            // The loader is built on the current activity, not on the activity or context passed
            // in, and checkNotNull throws if no current activity exists.
            Activity activityFromContext = AdManager.getCurrentActivity();
            Preconditions.checkNotNull(activityFromContext, "context cannot be null");
            fp hpInstance = hp.f.b;
            p30 p30Instance = new p30();
            Objects.requireNonNull(hpInstance);
            // Each setup call on this object sits in its own try block, so a RemoteException is
            // logged and the remaining setup still runs before the loader is built.
            yp nativeAdListenerImpl = new yo(hpInstance, activityFromContext, placementId, p30Instance).d(activityFromContext, false);
            NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd loadedAd) {
                    Log.d(TAG, "preloadNative > onNativeAdLoaded");
                    // Only stores the ad; success is reported to the manager separately from
                    // onAdLoaded below.
                    nativeAd = loadedAd;

                }
            };

            try {
                nativeAdListenerImpl.l5(new v60(loadedListener));
            } catch (RemoteException e) {
                h.n.b.e.d.a.j2("Failed to add google native ad listener", e);
            }
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Clearing the field makes a later renderPreloadedNative take its failure path
                    // instead of drawing an earlier ad.
                    nativeAd = null;
                    Log.d(TAG, "preloadNative > onAdFailedToLoad, error = " + loadAdError.getMessage());
                    super.onAdFailedToLoad(loadAdError);
                    onNativePreloadFailed(networkIndex, activity);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdImpression() {
                    Log.d(TAG, "preloadNative > onAdImpression");
                    // After the first impression the cached ad is dropped, so the next render
                    // needs a fresh preload; onPreloadedNativeShown lets the manager arrange that.
                    nativeAd = null;
                    onPreloadedNativeShown(networkIndex, activity);
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "preloadNative > onAdLoaded");
                    // Preload success is reported from this event, while the ad object itself
                    // arrives through onNativeAdLoaded above.
                    onNativePreLoaded(networkIndex);
                    super.onAdLoaded();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            };
            try {
                nativeAdListenerImpl.B3(new ao(adListener));
            } catch (RemoteException e) {
                h.n.b.e.d.a.j2("Failed to set AdListener.", e);
            }
            // Video inside native ads starts muted; these options are passed into the native ad
            // options on the next call.
            VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
            optionsBuilder.setStartMuted(true);
            VideoOptions videoOptions = optionsBuilder.build();
            try {
                nativeAdListenerImpl.C3(new zzblk(4, false, -1, false, 1,
                        new zzbij(videoOptions), false, 0));
            } catch (RemoteException e) {
                h.n.b.e.d.a.j2("Failed to specify native ad options", e);
            }
            AdLoader loader;
            try {
                // If building the loader throws, a loader built from new gs(new hs()) is used
                // instead, so loadAd below is still reached.
                loader = new AdLoader(activityFromContext, nativeAdListenerImpl.p(), io.a);
            } catch (RemoteException e) {
                h.n.b.e.d.a.g2("Failed to build AdLoader.", e);
                hs fallback = new hs();
                loader = new AdLoader(activityFromContext, new gs(fallback), io.a);
            }
            // Going through buildAdRequest means the consent check adds the non-personalized
            // parameter here as well.
            loader.loadAd(buildAdRequest("NATIVE"));
        }
    }

    /**
     * Mirrors preloadNative for the small template, with two differences: it skips the request
     * when a native banner is already cached, and it builds the loader on the stored context.
     */
    @Override
    public void preloadNativeBanner(int networkIndex, Activity activity, boolean interactiveMode) {
        super.preloadNativeBanner(networkIndex, activity, interactiveMode);

        if (!networkReady) {
            onNativeBannerPreloadFailed(networkIndex, activity);
            return;
        }

        if (context == null) {
            onNativeBannerPreloadFailed(networkIndex, activity);
            Log.e(TAG, "context is null");
            return;
        }

        String networkName = AdManager.getNetworkName(networkIndex);
        String placementId = AdPlacementResolver.getPlacement(context, networkName, "NATIVEBANNER");

        if (placementId == null || placementId.equalsIgnoreCase("NA")) {
            onNativeBannerPreloadFailed(networkIndex, activity);
        } else {
            // Only one native banner is cached at a time. For example, a second preload while
            // nativeBannerAd is non-null ends with onPreloadNotRequiredNativeBanner and no network
            // call.
            boolean isNativeBannerLoaded = isNativeBannerLoaded();

            if (isNativeBannerLoaded) {
                onPreloadNotRequiredNativeBanner(networkIndex);
                return;
            }

            Log.d(TAG, "preloadNativeBanner, placementID = " + placementId);


            Preconditions.checkNotNull(context, "context cannot be null");
            fp hpInstance = hp.f.b;
            p30 p30Instance = new p30();
            Objects.requireNonNull(hpInstance);
            // Unlike preloadNative, the stored context is used here rather than the current
            // activity.
            yp nativeAdListenerImpl = new yo(hpInstance, context, placementId, p30Instance).d(context, false);
            NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd loadedAd) {
                    Log.d(TAG, "preloadNativeBanner.onNativeAdLoaded");
                    // Success is reported from the loaded-ad listener, before the field is
                    // assigned; onAdLoaded below only logs.
                    onNativeBannerPreLoaded(networkIndex);
                    nativeBannerAd = loadedAd;
                }
            };
            try {
                nativeAdListenerImpl.l5(new v60(loadedListener));
            } catch (RemoteException e) {
                h.n.b.e.d.a.j2("Failed to add google native ad listener", e);
            }
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d(TAG, "preloadNativeBanner.onAdFailedToLoad, reason = " + loadAdError.getMessage());
                    // Clearing the field makes renderPreloadedBannerFallback report
                    // onFailedToRenderPreloadedNativeBanner instead of rendering.
                    nativeBannerAd = null;
                    super.onAdFailedToLoad(loadAdError);
                    onNativeBannerPreloadFailed(networkIndex, activity);
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "preloadNativeBanner.onAdClicked");
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdImpression() {
                    Log.d(TAG, "preloadNativeBanner.onAdImpression");
                    // The impression consumes the cached native banner, which also lets the next
                    // preloadNativeBanner request a new one.
                    nativeBannerAd = null;
                    onPreloadedNativeBannerShown(networkIndex, activity);
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "preloadNativeBanner.onAdLoaded");
                    super.onAdLoaded();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            };
            try {
                nativeAdListenerImpl.B3(new ao(adListener));
            } catch (RemoteException e) {
                h.n.b.e.d.a.j2("Failed to set AdListener.", e);
            }
            AdLoader loader;
            try {
                loader = new AdLoader(context, nativeAdListenerImpl.p(), io.a);
            } catch (RemoteException e) {
                h.n.b.e.d.a.g2("Failed to build AdLoader.", e);
                hs fallback = new hs();
                loader = new AdLoader(context, new gs(fallback), io.a);
            }
            // The "NATIVEBANNER" type makes buildAdRequest attach the native_banner extra for the
            // Facebook adapter.
            loader.loadAd(buildAdRequest("NATIVEBANNER"));
        }
    }

    /**
     * Shows the cached nativeAd inside adFrame using the medium template. If either adFrame or
     * nativeAd is null, onFailedToRenderPreloadedNative is called with coreAlertView and nothing
     * is inflated.
     */
    @Override
    public void renderPreloadedNative(int networkIndex, Activity activity, ShimmerFrameLayout placeholder, FrameLayout adFrame, View coreAlertView) {
        Log.d(TAG, "renderPreloadedNative");
        super.renderPreloadedNative(networkIndex, activity, placeholder, adFrame, coreAlertView);

        if ((adFrame == null) || (nativeAd == null)) {
            Log.d(TAG, "renderPreloadedNative > else");
            onFailedToRenderPreloadedNative(networkIndex, activity, coreAlertView);
        } else {
            Log.d(TAG, "renderPreloadedNative > rendering");

            adFrame.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) activity
                    .getLayoutInflater().inflate(R.layout.gnt_medium_template_view, null);
            // The full layout is used here (isSmall false), so the media view is bound and given
            // the ad's media content.
            populateNativeAdView(nativeAd, adView, false);
            // Emptying the frame first keeps exactly one ad view in it.
            adFrame.removeAllViews();
            adFrame.addView(adView);
            // Tells the shared helper that a native ad is on screen; loadNative resets this flag
            // before trying the next network.
            adHelper.nativeShown = true;
            // The shimmer placeholder is stopped and hidden only after the ad view has been added.
            placeholder.stopShimmer();
            placeholder.setVisibility(View.GONE);
            placeholder.stopShimmer();
            placeholder.setVisibility(View.GONE);
            adFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Banners are never cached, so rendering a preloaded banner means loading one now into
     * adContainer. adFrame is passed to super but not used here.
     */
    @Override
    public void renderPreloadedBanner(int networkIndex, Activity activity, ShimmerFrameLayout placeholder, FrameLayout adFrame, LinearLayout adContainer, View coreAlertView) {
        super.renderPreloadedBanner(networkIndex, activity, placeholder, adFrame, adContainer, coreAlertView);

        loadBanner(activity, coreAlertView, networkIndex, adContainer, placeholder);
    }

    /**
     * Despite its name, this renders the cached nativeBannerAd with the small template.
     * postRenderPreloadedNativeBanner then handles the placeholder and frame. A null frame or no
     * cached ad calls onFailedToRenderPreloadedNativeBanner.
     */
    @Override
    public void renderPreloadedBannerFallback(int networkIndex, Activity activity, ShimmerFrameLayout placeholder, FrameLayout adFrame, LinearLayout adContainer, View coreAlertView) {
        Log.d(TAG, "renderPreloadedNativeBanner");
        super.renderPreloadedBannerFallback(networkIndex, activity, placeholder, adFrame, adContainer, coreAlertView);

        if ((adFrame == null) || (nativeBannerAd == null)) {
            onFailedToRenderPreloadedNativeBanner(networkIndex, activity, coreAlertView);
        } else {
            NativeAdView adView = (NativeAdView) activity
                    .getLayoutInflater().inflate(R.layout.gnt_small_template_view, null);
            populateNativeAdView(nativeBannerAd, adView, true);
            adFrame.removeAllViews();
            adFrame.addView(adView);
            postRenderPreloadedNativeBanner(placeholder, adFrame);
        }
    }

    /**
     * Builds the request for every ad type. Only the "NATIVEBANNER" type adds Facebook extras, and
     * the non-personalized parameter is added whenever GdprManager.isNotExplicitNo() returns
     * false. For example, "INTER" with that check returning true yields a plain request with no
     * extras.
     */
    public AdRequest buildAdRequest(String from) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (from.equalsIgnoreCase("NATIVEBANNER")) {
            // A static flag on FacebookExtras; this class only ever sets it to true, and it is
            // then copied into the bundle.
            FacebookExtras._nativeBanner = true;
            Bundle bundle = new Bundle();
            bundle.putBoolean("native_banner", FacebookExtras._nativeBanner);
            builder.addNetworkExtrasBundle(FacebookAdapter.class, bundle);
        }

        if (!GdprManager.isNotExplicitNo())
            addNpaParam(builder);

        return new AdRequest(builder);
    }

    // Requests non-personalized ads.
    private void addNpaParam(AdRequest.Builder builder) {
        Bundle extras = new Bundle();
        // The bundle is registered only for AdMobAdapter, so mediation adapters receive this
        // parameter only through their own extras.
        extras.putString("npa", "1");
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
    }

    /**
     * Computes a banner size whose width is the window width in dp. Its height comes from a
     * width-based table, clamped to at least 50 and at most min(90, 15% of the screen height in
     * dp).
     */
    public final AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates. For example, 1080 px at density 2.75 gives 392.7, which becomes 392
        // dp.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize;
        int maxHeight;

        // Falls back to the activity itself when it has no application context.
        Context context = activity.getApplicationContext();
        if (context == null) {
            context = activity;
        }
        Resources resources = context.getResources();
        // -1 marks that no screen height could be read, which ends in AdSize.INVALID below.
        maxHeight = -1;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                // The configuration is only checked for null; its values are not otherwise used.
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    // Screen height in dp for the current orientation
                    maxHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                }
            }
        }

        if (maxHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Adaptive banner height, capped at 15% of the screen height and at least 50dp
            int heightCap = Math.min(90, Math.round(maxHeight * 0.15f));
            int bannerHeight;
            // Worked case: a width of 392 dp passes no threshold, so the height is round(392 / 320
            // * 50) = 61. A width of 800 dp takes the first branch: round(800 / 728 * 90) = 99,
            // which the cap then lowers.
            if (adWidth > 655) {
                bannerHeight = Math.round(adWidth / 728.0f * 90.0f);
            } else if (adWidth > 632) {
                bannerHeight = 81;
            } else if (adWidth > 526) {
                bannerHeight = Math.round(adWidth / 468.0f * 60.0f);
            } else if (adWidth > 432) {
                bannerHeight = 68;
            } else {
                bannerHeight = Math.round(adWidth / 320.0f * 50.0f);
            }
            // With a 2340 px tall screen at density 2.75, maxHeight is 851 and the cap is min(90,
            // 128) = 90. A 392 dp width therefore yields a 392 x 61 size. On a screen shorter than
            // about 330 dp, the cap drops below 50 and the floor of 50 wins.
            adSize = new AdSize(adWidth, Math.max(Math.min(bannerHeight, heightCap), 50));
        }

        adSize.d = true;
        return adSize;
    }

    /**
     * Returns true once a request has been handed off and false on any early exit. The loaded ad
     * or error is delivered to an AdMobAppOpenLoader built with this helper, the network index and
     * from. Early failures are reported through onInterLoadFailed.
     */
    public boolean loadAppOpen(int networkIndex, String from) {
        // Loads with the stored context, whereas showAppOpen shows on the current activity.
        Context loaderContext = context;

        if (appOpenAd != null) {
            Log.d(TAG, "loading is not required");
            return false;
        }

        if (!networkReady) {
            onInterLoadFailed(networkIndex, from, "Not initialized");
            return false;
        }

        AdMobAppOpenLoader callback = new AdMobAppOpenLoader(this, networkIndex, from);

        String networkName = AdManager.getNetworkName(networkIndex);
        String placementId = AdPlacementResolver.getPlacement(loaderContext, networkName, "APPOPEN");
        Log.d(TAG, "loadAppOpen, placementID = " + placementId);
        // "NA", compared case-insensitively, means this network has no app-open unit; the failure
        // message names the network.
        if (placementId.equalsIgnoreCase("NA")) {
            onInterLoadFailed(networkIndex, from, AdManager.getNetworkName(networkIndex) + " AppOpen failed to load");
            return false;
        } else {
            final String adUnitId = placementId;

            AdRequest adRequest = buildAdRequest("APPOPEN");

            Preconditions.checkNotNull(loaderContext, "Context cannot be null.");
            Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
            Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
            sr adRequestObj = adRequest.a();
            p30 p30Instance = new p30();
            io adLoaderInstance = io.a;
            // A RemoteException during setup is only logged, and the method still returns true.
            try {
                zzbdd appOpenSize = zzbdd.i1();
                fp hpInstance = hp.f.b;
                Objects.requireNonNull(hpInstance);
                cq primaryAdLoader = new uo(hpInstance, loaderContext, appOpenSize, adUnitId, p30Instance).d(loaderContext, false);
                zzbdj primaryInfo = new zzbdj(1);
                // The calls on the loader run only when it is non-null; otherwise no request is
                // made, yet true is still returned.
                if (primaryAdLoader != null) {
                    primaryAdLoader.I3(primaryInfo);
                    primaryAdLoader.Z3(new xi(callback, adUnitId));
                    primaryAdLoader.d0(adLoaderInstance.a(loaderContext, adRequestObj));
                }
            } catch (RemoteException e) {
                h.n.b.e.d.a.l2("#007 Could not call remote method.", e);
            }
            return true;
        }
    }

    /**
     * Requests a native ad and draws it into adFrame as soon as it arrives, without caching it.
     * When this network has no placement, it hands over to the shared helper with the next network
     * index. Unlike the preload path, it does not check networkReady or context first.
     */
    public void loadNative(Activity activity, View coreAlertView, int networkIndex, ShimmerFrameLayout placeholder, FrameLayout adFrame) {
        String placementId = AdPlacementResolver.getPlacement(context, AdManager.getNetworkName(networkIndex), "NATIVE");
        if (placementId != null && !placementId.equalsIgnoreCase("NA")) {
            Log.d(TAG, "loadNative, placement = " + placementId);
            // The loader uses the current activity, while inflation below uses the activity
            // argument.
            Activity activityFromContext = AdManager.getCurrentActivity();
            Preconditions.checkNotNull(activityFromContext, "context cannot be null");
            fp hpInstance = hp.f.b;
            p30 p30Instance = new p30();
            Objects.requireNonNull(hpInstance);
            yp nativeAdListenerImpl = new yo(hpInstance, activityFromContext, placementId, p30Instance).d(activityFromContext, false);
            NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd loadedAd) {
                    // The ad is rendered directly on load. Nothing is cached in nativeAd, and of
                    // the listener events below only a failed load reports back to the manager.
                    if (adFrame != null) {
                        NativeAdView adView = (NativeAdView) activity
                                .getLayoutInflater().inflate(R.layout.gnt_medium_template_view, null);
                        populateNativeAdView(loadedAd, adView, false);
                        adFrame.removeAllViews();
                        adFrame.addView(adView);
                    }
                }
            };
            try {
                nativeAdListenerImpl.l5(new v60(loadedListener));
            } catch (RemoteException e) {
                h.n.b.e.d.a.j2("Failed to add google native ad listener", e);
            }
            AdListener adListener = new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // This is the only event that reports back. onNativeLoadFailed receives the
                    // same view and index, so the manager can decide where to go next.
                    onNativeLoadFailed(activity, coreAlertView, networkIndex);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            };
            try {
                nativeAdListenerImpl.B3(new ao(adListener));
            } catch (RemoteException e) {
                h.n.b.e.d.a.j2("Failed to set AdListener.", e);
            }
            AdLoader loader;
            try {
                loader = new AdLoader(activityFromContext, nativeAdListenerImpl.p(), io.a);
            } catch (RemoteException e) {
                h.n.b.e.d.a.g2("Failed to build AdLoader.", e);
                hs fallback = new hs();
                loader = new AdLoader(activityFromContext, new gs(fallback), io.a);
            }
            loader.loadAd(buildAdRequest("NATIVE"));
            // Returning here keeps a successful request from also falling through to the next
            // network.
            return;
        }
        // No placement for this network: let the manager try the next one
        // nativeShown is cleared before the manager retries with networkIndex + 1.
        adHelper.nativeShown = false;
        // For example, a network at index 0 with an "NA" placement leads to
        // adHelper.loadNative(activity, coreAlertView, 1).
        adHelper.loadNative(activity, coreAlertView, networkIndex + 1);
    }

    /**
     * Creates an AdView, adds it to adContainer, sizes it with getAdSize and loads it. A loaded
     * banner calls onBannerAdLoaded with the placeholder, the container and a placement
     * description; a failed one calls onBannerLoadFailed.
     */
    public void loadBanner(Activity activity, View coreAlertView, int networkIndex, LinearLayout adContainer, ShimmerFrameLayout placeholder) {
        Log.d(TAG, "loadBanner");
        try {
            final BaseAdView adView = new AdView(activity);

            // The placement is resolved with the application context, unlike the native loads,
            // which use the stored context.
            final String adUnitId = AdPlacementResolver.getPlacement(activity.getApplicationContext(), AdManager.getNetworkName(networkIndex), "BANNER");
            // Both a missing placement and a later load failure fall back to onBannerLoadFailed with
            // the same network index. The placement must be non-null here.
            if (adUnitId.equalsIgnoreCase("NA")) {
                onBannerLoadFailed(activity, coreAlertView, networkIndex);
                return;
            }

            adView.setAdUnitId(adUnitId);

            // The view joins the container before loading, and the placeholder is left for
            // onBannerAdLoaded to handle once an ad arrives.
            adContainer.addView(adView);
            AdSize adSize = getAdSize(activity);
            adView.setAdSize(adSize);
            adView.loadAd(buildAdRequest("BANNER"));

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d(TAG, "google banner failed to load, error = " + loadAdError.getMessage());
                    super.onAdFailedToLoad(loadAdError);
                    onBannerLoadFailed(activity, coreAlertView, networkIndex);
                }

                @Override
                public void onAdLoaded() {
                    AdManager.log(TAG, "google banner loaded");
                    // The placement id in the message comes from the adUnitId captured above.
                    onBannerAdLoaded(placeholder, adContainer, "Admob placement = " + adUnitId);
                }
            });

        } catch (Exception e) {
            // Banner setup errors are ignored.
        }
    }

    /**
     * Shows the held app-open ad on the current activity, but only while adHelper.interShowing is
     * false. Otherwise, including when no ad is held, it calls onAppOpenFailedToShow with the same
     * arguments.
     */
    public void showAppOpen(int networkIndex, String from, boolean interactiveMode) {
        Log.d(TAG, "showAppOpen");
        AppOpenAd ad = appOpenAd;
        if (ad != null && !adHelper.interShowing) {
            ad.show(AdManager.getCurrentActivity());
        } else {
            Log.w(TAG, "appOpenAd is null");
            onAppOpenFailedToShow(networkIndex, from, interactiveMode);
        }
    }

    /**
     * Both decides and acts: it returns true only after an interstitial load has actually started.
     * Each false return except the already-held case reports onInterLoadFailed with a reason, and
     * the load result arrives later through the callback below.
     */
    @Override
    public boolean canLoadInter(int networkIndex, String from, boolean interactiveMode) {
        boolean allowed = false;
        String networkName = AdManager.getNetworkName(networkIndex);
        Log.d(TAG, "loadInter - " + networkName);

        if (!networkReady) {
            Log.w(TAG, "not initialized");
            onInterLoadFailed(networkIndex, from, "Google not initialized yet");
            return allowed;
        }

        // An AdMobManager (subclass) gets only the base check. None of the checks or the load
        // below run for it.
        if (this instanceof AdMobManager) {
            Log.d(TAG, "instanceOf AdManagerAdHelp");
            return super.canLoadInter(networkIndex, from, interactiveMode);
        }

        allowed = super.canLoadInter(networkIndex, from, interactiveMode);
        if (!allowed) {
            onInterLoadFailed(networkIndex, from, "inter loading not required - according to super");
            return false;
        } else if (interstitialAd != null) {
            Log.d(TAG, "Inter loading/loaded - no need to load again");
            return false;
        } else {
            if (context == null) {
                onInterLoadFailed(networkIndex, from, "context is null");
                Log.e(TAG, "context is null");
                return false;
            }

            // The "INTER" placement for this network; "NA" stops the load with a "placement is not
            // defined" failure.
            String placementId = AdPlacementResolver.getPlacement(context, networkName, "INTER");
            if (placementId.equalsIgnoreCase("NA")) {
                onInterLoadFailed(networkIndex, from, "placement is not defined");
                return false;
            }

            Log.d(TAG, "inter placement = " + placementId);

            if (context == null) {
                Log.e(TAG, "context is null");
            }

            InterstitialAd.load(context, placementId, buildAdRequest("INTER"), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd loadedInterAd) {
                    // Success is reported with the placement text before the field is assigned.
                    onInterLoaded("loaded inter with " + placementId);

                    interstitialAd = loadedInterAd;

                    super.onAdLoaded(loadedInterAd);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadError) {
                    Log.d(TAG, "onAdFailedToLoad, loadError = " + loadError.getMessage());
                    onInterLoadFailed(networkIndex, from, loadError.getMessage());
                    // Clearing the field lets a later canLoadInter call try again.
                    interstitialAd = null;
                    super.onAdFailedToLoad(loadError);
                }
            });
        }
        return allowed;
    }

    /**
     * Applies the request configuration first, then either reports initialization right away or
     * starts MobileAds initialization and reports from its callback.
     */
    @Override
    public void init(final Context context, boolean isDebugMode) {
        Log.d(TAG, "init");
        super.init(context, isDebugMode);

        Log.d(TAG, "setRequestConfig");
        // The test device ids are copied into a fresh list; a null AdManager.testDeviceIds gives
        // an empty list.
        List<String> testDeviceIdsList = new ArrayList();
        List<String> testDeviceIds = AdManager.testDeviceIds;
        testDeviceIdsList.clear();
        if (testDeviceIds != null) {
            testDeviceIdsList.addAll(testDeviceIds);
        }
        RequestConfiguration configuration = new RequestConfiguration(-1, -1, null, testDeviceIdsList);
        MobileAds.setRequestConfiguration(configuration);


        // isInitialized itself calls onNetworkInitialized when a status exists, so on that path
        // onNetworkInitialized runs twice, once there and once below.
        boolean isInitialized = isInitialized();
        Log.d(TAG, "isInitialized = " + isInitialized);

        if (isInitialized) {
            int networkIndex = AdManager.networkOrder.indexOf(adNetworkId);
            onNetworkInitialized(networkIndex);
        } else {
            // networkReady stays false until the initialization callback runs, so the loads that
            // check it fail fast until then.
            networkReady = false;
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Log.d(TAG, "initialized");
                    int networkIndex = AdManager.networkOrder.indexOf(adNetworkId);
                    onNetworkInitialized(networkIndex);

                    // Logs one line per adapter, giving its description and latency.
                    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                    for (String adapterClass : statusMap.keySet()) {
                        AdapterStatus status = statusMap.get(adapterClass);
                        Log.d(TAG, String.format(
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass, status.getDescription(), status.getLatency()));
                    }

                }
            });
        }
    }

    /**
     * Shows the held interstitial only when super allows it, adHelper.interShowing is false and
     * interactiveMode is false. The return value is super's verdict. For example, with super
     * allowing and no ad held, it calls onInterFailedToShow yet still returns true.
     */
    @Override
    public boolean canShowInter(final int networkIndex, final String from, boolean interactiveMode) {
        Log.d(TAG, "showInterstitial - AdMob");

        // Subclasses of type AdMobManager get super's decision only; nothing is shown here.
        if (this instanceof AdMobManager) {
            Log.d(TAG, "instanceOf AdManagerAdHelp");
            return super.canShowInter(networkIndex, from, interactiveMode);
        }

        // False from super reports onInterFailedToShow and returns false.
        boolean allowed = super.canShowInter(networkIndex, from, interactiveMode);
        if (!allowed) {
            onInterFailedToShow(networkIndex, from, interactiveMode);
            return false;
        } else if (interstitialAd != null && !adHelper.interShowing && !interactiveMode) {

            // The callback is attached before show() so every event of this show reaches it.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    Log.d(TAG, "The ad failed to show." + error.getMessage());
                    // A failed show is always reported with interactiveMode false, whatever the
                    // caller passed.
                    onInterFailedToShow(networkIndex, from, false);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    onInterDismissed();
                    Log.d(TAG, "The ad was dismissed.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The field is cleared as soon as the ad is on screen, so canLoadInter can
                    // start the next load while this one is showing.
                    interstitialAd = null;
                    recordInterShown(networkIndex);
                    Log.d(TAG, "The ad was shown.");
                }
            });

            interstitialAd.show(AdManager.getCurrentActivity());
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
            onInterFailedToShow(networkIndex, from, interactiveMode);
        }

        return allowed;
    }

    /**
     * Returns true when MobileAds.getInitializationStatus() gives a non-null status, and calls
     * onNetworkInitialized along the way. Any exception is logged and yields false, including one
     * thrown from onNetworkInitialized.
     */
    public boolean isInitialized() {
        Log.d(TAG, "checkInitializationStatus");
        boolean isInitialized = false;
        try {
            InitializationStatus initializationStatus = MobileAds.getInitializationStatus();
            if (initializationStatus == null) {
                return false;
            } else {
                Log.d(TAG, "getInitializationStatus not null");
                int networkIndex = AdManager.networkOrder.indexOf(adNetworkId);
                onNetworkInitialized(networkIndex);
                isInitialized = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "e = " + e.getMessage());
        }
        return isInitialized;
    }

    /**
     * preloadNativeBanner uses this to skip requesting when an ad is already cached.
     */
    public boolean isNativeBannerLoaded() {
        boolean isLoaded = nativeBannerAd != null;
        Log.d(TAG, "isNativeBannerLoaded = " + isLoaded);
        return isLoaded;
    }

    /**
     * Binds the template's subviews to adView, fills each from nativeAd and then registers the ad.
     * isSmall skips the media view, which the small template does not use. Missing text assets are
     * made INVISIBLE so the layout keeps its shape, while a missing icon is made GONE.
     */
    public final void populateNativeAdView(NativeAd nativeAd, final NativeAdView adView, boolean isSmall) {
        Log.d(TAG, "renderPreloadedNativeBanner, isSmall = " + isSmall);

        if (!isSmall) adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (!isSmall) adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // A missing icon uses GONE rather than INVISIBLE, so its space collapses.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is registered only after every asset view has been bound and filled.
        adView.setNativeAd(nativeAd);

        ds mediaContent = (ds) nativeAd.getMediaContent();
        // Throws NullPointerException when the ad supplies no media content, even for the small
        // template.
        Objects.requireNonNull(mediaContent);
        try {
            if (mediaContent.a.b() != null) {
                mediaContent.b.b(mediaContent.a.b());
            }
        } catch (RemoteException e) {
            h.n.b.e.d.a.g2("Exception occurred while getting video controller", e);
        }
        // The controller's video state, checked under its lock, sets hasVideoContent.
        VideoController videoController = mediaContent.b;
        boolean hasVideoContent = false;
        synchronized (videoController.a_4) {
            if (videoController.b != null) {
                hasVideoContent = true;
            }
        }
        // Video callbacks are only registered when the ad has video content
        if (hasVideoContent) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    // Nothing to do on this video event.
                }
            });
        }
    }
}
