/*
 * Adapts the Audience Network SDK to the shared AdManager flow: it starts the SDK once, preloads
 * native, native-banner and interstitial ads for an index into the static network order, and later
 * renders or shows whatever is still loaded. Each preload or load method first runs the superclass
 * hook, then checks the cached ad, the context, the index and the resolved placement, and reports
 * the outcome through the inherited on... callbacks. Loaded ads wait in the public fields between
 * the preload and render calls. The native and native-banner impression callbacks clear their
 * field, so the next preload fetches a fresh ad. The two inflate methods bind ad metadata into
 * layout resources and are also called by the two standalone listener classes.
 */
package app.ads.facebook;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.telvirex.instadarkmode.R;

import java.util.ArrayList;

import app.ads.AdPlacementResolver;
import app.ads2.AdManager;

/**
 * Extends app.ads2.AdManager, while static helpers such as log and networkOrder come from
 * app.ads.AdManager, a different class.
 */
public class FacebookAds extends AdManager {
    public static String logTag = "b";
    /**
     * Single shared instance, created by the first getInstance call and returned by every later
     * one.
     */
    public static FacebookAds instance;
    /**
     * Banner view created by the most recent renderPreloadedBanner call.
     */
    public AdView bannerAdView;
    public InterstitialAd interstitialAd;
    /**
     * Preloaded native ad held between preloadNative and renderPreloadedNative; null means none,
     * and it is set back to null on a load error or once its impression is logged.
     */
    public NativeAd nativeAd = null;
    /**
     * Preloaded native banner used by renderPreloadedBannerFallback and set to null after its
     * impression.
     */
    public NativeBannerAd nativeBannerAd;
    /**
     * Listener from the latest preloadNativeBanner call; the native preload keeps its listener in
     * a local variable instead.
     */
    public NativeAdListener nativeBannerListener;

    public static FacebookAds getInstance() {
        if (instance == null) {
            instance = new FacebookAds();
        }
        return instance;
    }

    @Override
    public void init(Context context, boolean preloadEnabled) {
        super.init(context, preloadEnabled);
        app.ads.AdManager.log(logTag, "init");
        app.ads.AdManager.log(FanInitListener.logTag, "initialize");
        // Initialization starts only when the SDK reports it is not yet initialized, so repeated
        // init calls log an error line instead of starting it twice.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new FanInitListener())
                    .initialize();
        } else {
            Log.e(FanInitListener.logTag, "already initialized");
        }

    }

    @Override
    public void preloadBanner(int position, Activity activity, boolean inform) {
        super.preloadBanner(position, activity, inform);
        // No banner is requested from this network: after the superclass hook, failure is reported
        // at once for every position.
        onBannerPreloadFailed(position, activity);
    }

    @Override
    public void preloadNative(int position, Activity activity, boolean inform) {
        super.preloadNative(position, activity, inform);
        // An index past the end of the network order has no network to load; for example, position
        // 2 with a two-entry list fails here.
        if (app.ads.AdManager.networkOrder.size() <= position) {
            onNativePreloadFailed(position, activity);
            return;
        }
        // A loaded ad that is still valid is reused instead of requesting another, and the caller
        // is told no preload was needed.
        if (nativeAd != null && nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated()) {
            onPreloadNotRequiredNative(position);
            return;
        }
        if (context == null) {
            onNativePreloadFailed(position, activity);
            Log.e(logTag, "context is null");
            return;
        }
        String network = app.ads.AdManager.networkOrder.get(position);
        String placement = AdPlacementResolver.getPlacement(context, network, "NATIVE");
        // A placement equal to "NA" in any letter case is treated like a missing one; failure is
        // reported only when inform is set, otherwise the call just returns.
        if (placement == null || placement.equalsIgnoreCase("NA")) {
            if (inform) {
                onNativePreloadFailed(position, activity);
            }
            return;
        }
        // The new ad is stored in the field before loading, and the listener compares against the
        // field. If a later preloadNative replaces it, this listener ignores its own ad when it
        // finishes loading.
        nativeAd = new NativeAd(context, placement);
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                app.ads.AdManager.log(logTag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                app.ads.AdManager.log(logTag, "facebook native ad loaded");
                // The field may already be null if an impression or error cleared it before this
                // load arrived.
                if (nativeAd == null) {
                    return;
                }
                if (nativeAd == ad) {
                    onNativePreLoaded(position);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                app.ads.AdManager.log(logTag, "Native ad clicked!");
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                app.ads.AdManager.log(logTag, "Native ad impression logged!");
                // Native ad impression
                nativeAd = null;
                // After the field is cleared, renderPreloadedNative fails until another
                // preloadNative loads a new ad.
                onPreloadedNativeShown(position, activity);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                app.ads.AdManager.log(logTag, "Facebook Native ad failed to load: " + error.getErrorMessage());
                if (inform) {
                    onNativePreloadFailed(position, activity);
                }
                // The failed ad is destroyed, and the field cleared while it still holds that ad,
                // so the reuse check in preloadNative never picks it up.
                ((NativeAd) ad).destroy();
                if (nativeAd == ad) {
                    nativeAd = null;
                }
            }
        };
        // The listener is attached through the load config; its callbacks capture position,
        // activity and inform from this call.
        NativeAdBase.NativeLoadAdConfig config = nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener).build();
        nativeAd.loadAd(config);
    }

    @Override
    public void preloadNativeBanner(int position, Activity activity, boolean inform) {
        app.ads.AdManager.log(logTag, "preloadNativeBanner");
        super.preloadNativeBanner(position, activity, inform);
        // Unlike preloadNative, the reuse and context checks here run before the index check.
        if (nativeBannerAd != null && !nativeBannerAd.isAdInvalidated() && nativeBannerAd.isAdLoaded()) {
            onPreloadNotRequiredNativeBanner(position);
            return;
        }
        if (context == null) {
            onNativeBannerPreloadFailed(position,activity);
            Log.e(logTag, "context is null");
            return;
        }
        if (app.ads.AdManager.networkOrder.size() <= position) {
            onNativeBannerPreloadFailed(position, activity);
            return;
        }
        String network = app.ads.AdManager.networkOrder.get(position);
        String placement = AdPlacementResolver.getPlacement(context, network, "NATIVEBANNER");
        nativeBannerAd = new NativeBannerAd(context, placement);
        // A null or "NA" placement reports failure whether or not inform is set.
        if (placement == null || placement.equalsIgnoreCase("NA")) {
            onNativeBannerPreloadFailed(position, activity);
            return;
        }

        nativeBannerListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                app.ads.AdManager.log(logTag, "Facebook Native banner ad failed to load: " + adError.getErrorMessage());
                // Load errors report failure only when inform is set.
                if (inform) {
                    onNativeBannerPreloadFailed(position,activity);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                app.ads.AdManager.log(logTag, "Native banner ad finished loading.");
                if (nativeBannerAd == null) {
                    return;
                }
                // Only the ad currently held in the field counts; a load finishing for an ad that
                // a newer preload replaced is ignored.
                if (nativeBannerAd == ad) {
                    onNativeBannerPreLoaded(position);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                app.ads.AdManager.log(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                app.ads.AdManager.log(logTag, "Native ad impression logged!");
                // Clearing the field after the impression makes the next preloadNativeBanner
                // request a new ad and makes the fallback render fail until then.
                nativeBannerAd = null;
                onPreloadedNativeBannerShown(position,activity);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                app.ads.AdManager.log(logTag, "Native ad finished downloading all assets.");
            }
        };
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeBannerListener)
                        .build());
    }

    @Override
    public void renderPreloadedBanner(final int position, final Activity activity, final ShimmerFrameLayout shimmerLayout, FrameLayout container, final LinearLayout nativeAdContainer, final View view) {
        super.renderPreloadedBanner(position, activity, shimmerLayout, container, nativeAdContainer,view);
        // The placement is always resolved for the "FAN" network key, whatever network sits at
        // position in the order.
        String placement = AdPlacementResolver.getPlacement(activity, "FAN", "BANNER");
        // Only a null placement fails here.
        if (placement == null) {
            onFailedToRenderPreloadedBanner(position, activity,view);
            return;
        }
        bannerAdView = new AdView(activity, placement, AdSize.BANNER_HEIGHT_50);
        // The banner view is added to the container before it loads, and the banner is requested
        // live rather than taken from a preloaded field.
        nativeAdContainer.addView(bannerAdView);
        bannerAdView.loadAd(
                bannerAdView
                        .buildLoadAdConfig()
                        .withAdListener(new AdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // A load error reports a render failure for this position and
                                // view.
                                onFailedToRenderPreloadedBanner(position, activity,view);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // The shimmer and container are handed to onBannerAdLoaded once
                                // the banner arrives.
                                onBannerAdLoaded(shimmerLayout, nativeAdContainer, "Facebook banner loaded");
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        }).build());
    }

    @Override
    public void renderPreloadedBannerFallback(int position, Activity activity, ShimmerFrameLayout shimmerLayout, FrameLayout container, LinearLayout nativeAdContainer, View view) {
        super.renderPreloadedBannerFallback(position, activity, shimmerLayout, container, nativeAdContainer,view);
        // The fallback renders the preloaded native banner and fails when that ad is absent,
        // invalidated or not loaded.
        if (nativeBannerAd == null || nativeBannerAd.isAdInvalidated() || !nativeBannerAd.isAdLoaded()) {
            onFailedToRenderPreloadedNativeBanner(position, activity,view);
            return;
        }
        // The wrapper fills its parent and is aligned to the bottom. It is added to
        // nativeAdContainer before the ad is inflated into it, and postRenderPreloadedNativeBanner
        // then finishes the placeholder handling.
        NativeAdLayout adLayout = new NativeAdLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, 0);
        nativeAdContainer.addView(adLayout, params);
        inflateNativeBannerAd(nativeBannerAd, adLayout, context);
        postRenderPreloadedNativeBanner(shimmerLayout, nativeAdContainer);
    }

    @Override
    public void renderPreloadedNative(int position, Activity activity, ShimmerFrameLayout shimmerLayout, FrameLayout container, View view) {
        super.renderPreloadedNative(position, activity, shimmerLayout, container,view);
        // Rendering needs a loaded, valid preloaded ad; the field is not cleared here, only by the
        // impression callback.
        if (nativeAd == null || nativeAd.isAdInvalidated() || !nativeAd.isAdLoaded()) {
            onFailedToRenderPreloadedNative(position, activity,view);
            return;
        }
        NativeAdLayout adLayout = new NativeAdLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        // The ad is inflated into the wrapper first; then the container is emptied and given the
        // wrapper, and the shimmer placeholder is stopped and hidden before the container is
        // shown.
        inflateNativeAd(nativeAd, adLayout, context);
        container.removeAllViews();
        container.addView(adLayout, params);
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean canShowInter(int position, final String location, boolean inform) {
        app.ads.AdManager.log(logTag, "showInterstitial - fb");
        // A superclass veto also reports the show failure, so every false result comes with an
        // onInterFailedToShow call.
        if (!super.canShowInter(position, location, inform)) {
            onInterFailedToShow(position, location, inform);
            return false;
        }
        // The ad is shown only if it is loaded and valid and adHelper reports no interstitial
        // already showing. A true result means show() was called, not that the ad has been
        // displayed.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated() && !adHelper.interShowing) {
            app.ads.AdManager.log(logTag, "all well, showing inter");
            interstitialAd.show();
        } else {
            onInterFailedToShow(position, location, inform);
            return false;
        }
        return true;
    }

    /**
     * Inflates native_banner_ad_layout_fb into adLayout and binds the banner's text. The icon
     * view, the title and the call-to-action are then registered with the SDK, which handles taps
     * on them.
     */
    public void inflateNativeBannerAd(NativeBannerAd nativeBannerAd, NativeAdLayout adLayout, Context context) {
        app.ads.AdManager.log(logTag, "inflating facebook banner native ad");
        // Create native UI using the ad metadata.
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the inflated LinearLayout is returned and then added to
        // adLayout explicitly.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout_fb, adLayout, false);
        adLayout.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is built against adLayout, so adLayout must be the NativeAdLayout that
        // holds adView.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        app.ads.AdManager.log(logTag, "advertiser name = " + nativeBannerAd.getAdvertiserName());
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action are registered as clickable; the social-context
        // and sponsored labels are not in the list.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Follows the same steps as inflateNativeBannerAd with native_ad_layout_fb_v2, adding body
     * text and a media view. Callers add adLayout to a parent themselves, before or after this
     * call.
     */
    public void inflateNativeAd(NativeAd nativeAd, NativeAdLayout adLayout, Context context) {
        app.ads.AdManager.log(logTag, "inflate fb native ad");
        // Create native UI using the ad metadata.
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_fb_v2, adLayout, false);
        adLayout.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The media view carries the main creative and the icon view the advertiser icon, in the
        // argument order the SDK's four-argument registerViewForInteraction takes.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    public boolean isInterstitialReady() {
        // Uses the same loaded-and-valid test as canShowInter and canLoadInter, without the
        // showing flag.
        if (interstitialAd == null || !interstitialAd.isAdLoaded() || interstitialAd.isAdInvalidated()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean canLoadInter(int position, String location, boolean inform) {
        // A superclass veto is reported as a load failure with a reason string, whatever inform
        // is.
        if (!super.canLoadInter(position, location, inform)) {
            onInterLoadFailed(position,location,"inter loading not required - according to super");
            return false;
        }
        if (app.ads.AdManager.networkOrder.size() <= position) {
            onInterLoadFailed(position,location,"network is not present in the ordering array");
            return false;
        }
        String network = app.ads.AdManager.networkOrder.get(position);
        // An already loaded interstitial is reported through onInterLoaded, but the method returns
        // false because no new request was started.
        if (this.interstitialAd != null && this.interstitialAd.isAdLoaded() && !this.interstitialAd.isAdInvalidated()) {
            onInterLoaded("Facebook inter already loaded");
            return false;
        }
        if (this.context == null) {
            onInterLoadFailed(position,location,"context is null");
            Log.e(logTag, "context is null");
            return false;
        }
        String placement = AdPlacementResolver.getPlacement(context, network, "INTER");
        if (preloadEnabled) {
            app.ads.AdManager.log(logTag, "facebook inter placement = " + placement);
        }
        // A null or "NA" placement reports failure only when inform is set; false is returned
        // either way.
        if (placement == null || placement.equalsIgnoreCase("NA")) {
            if (inform) {
                onInterLoadFailed(position,location,"placement is null");
            }
            return false;
        }
        // Each call that gets this far replaces the field with a new InterstitialAd whose
        // callbacks report through the inherited hooks.
        interstitialAd = new InterstitialAd(this.context, placement);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // recordInterShown receives the position captured from this load call.
                recordInterShown(position);
                // Interstitial ad displayed callback
                app.ads.AdManager.log(logTag, "FB Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal leaves interstitialAd in the field.
                onInterDismissed();
                // Interstitial dismissed callback
                app.ads.AdManager.log(logTag, "FB Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                app.ads.AdManager.log(logTag, "FB Interstitial ad failed to load: " + adError.getErrorMessage() + ", error code = " + adError.getErrorCode() + ", placement id = " + ad.getPlacementId());
                // Ad error callback
                if (inform) {
                    onInterLoadFailed(position,location,adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                String placementId = ad.getPlacementId();
                // Unlike the native listeners, this callback does not compare ad with the field,
                // so a load from a replaced interstitial also reports onInterLoaded.
                onInterLoaded("fb placement = " + placementId);
                app.ads.AdManager.log(logTag, "FB Interstitial ad is loaded and ready to be displayed! placement");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                app.ads.AdManager.log(logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                app.ads.AdManager.log(logTag, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        // True means a request was started; its outcome arrives later through the listener.
        return true;
    }
}
