package ads.admob;

import com.google.android.gms.common.internal.Preconditions;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import ads.events.w00;

import app.ads.AdManager;
import app.ads.AdPlacementResolver;
import app.gdpr.GdprManager;

import java.util.Map;

/**
 * One manager per ad network id, kept in the static instances map. At most one loaded interstitial
 * is held at a time, in adManagerInterstitialAd.
 */
public class AdMobManager extends AdMobHelper {
    public static String TAG = AdMobManager.class.getSimpleName()+"."+AdMobHelper.class.getSimpleName();
    public AdManagerInterstitialAd adManagerInterstitialAd;
    public static Map<String, AdMobManager> instances;

    /**
     * Creates and registers a manager the first time an id is requested. Later calls with the same
     * id return that same object, with adNetworkId already set.
     */
    @SuppressLint("NewApi")
    public static AdMobManager getInstance(String id)
    {
        if (instances == null)
            instances = new ArrayMap<>();
        if (!instances.containsKey(id))
        {
            Log.d(TAG, "getInstance new for = "+id);
            AdMobManager m = new AdMobManager();
            m.adNetworkId = id;
            instances.put(id, m);
        }
        return instances.get(id);
    }

    @Override
    public boolean canLoadInter(int network, String unitId, boolean strict) {
        AdManager.log(TAG, "loadInter - AdManager");
        if (!super.canLoadInter(network, unitId, strict)) {
            onInterLoadFailed(network, unitId, "inter loading not required - according to super");
            return false;
        }
        // adManagerInterstitialAd is set only when a load succeeds, and cleared on load failure or once
        // the ad starts showing. So this blocks a reload only while a loaded ad is waiting to be
        // shown. This path returns false without calling onInterLoadFailed.
        if (adManagerInterstitialAd!=null) {
            AdManager.log(TAG, "Inter loading/loaded - no need to load again");
            return false;
        }

        if (context == null) {
            onInterLoadFailed(network, unitId, "context is null");
            Log.e(TAG, "context is null");
            return false;
        }

        String placementId = AdPlacementResolver.getPlacement(context, AdManager.getNetworkName(network), "INTER");
        Log.d(TAG, "placementId = " + placementId);

        // The resolver returns "NA" (any case) for a placement with no configuration. No request
        // is made for it.
        if (placementId.equalsIgnoreCase("NA")) {
            onInterLoadFailed(network, unitId, "placement is not defined");
            return false;
        }

        AdRequest request = buildRequest();
        // These callbacks run after this method has already returned true. They are the only place
        // that sets or clears adManagerInterstitialAd during loading.
        AdManagerInterstitialAdLoadCallback loadCallback = new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    AdManager.log(TAG, "error loading inter ad for " + adNetworkId + " - " + loadAdError.getMessage());
                    adManagerInterstitialAd = null;
                    onInterLoadFailed(network, unitId, adNetworkId + " " + loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                    onInterLoaded(AdManager.getNetworkName(network) + " Inter Loaded");
                    adManagerInterstitialAd = interstitialAd;
                    onInterLoaded(adNetworkId + " inter loaded");
                    AdManager.log(TAG, "onAdLoaded");
                }
            };

        // argument checks, then the interstitial load request
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(placementId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(request, "AdManagerAdRequest cannot be null.");
        Preconditions.checkNotNull(loadCallback, "LoadCallback cannot be null.");
        // The load is asynchronous. Returning true means only that a request was started; the
        // outcome arrives through loadCallback.
        new w00<>(context, placementId).f(request.a_4, loadCallback);

        return true;
    }

    @Override
    public boolean canShowInter(int network, String id, boolean strict) {
        AdManager.log(TAG, "showInterstitial - AdManager");
        if (!super.canShowInter(network, id, strict)) {
            onInterFailedToShow(network, id, strict);
            return false;
        }

        // Showing is refused in strict mode, while adHelper reports another ad on screen, or when
        // nothing is loaded. Every refusal reports onInterFailedToShow.
        if (adManagerInterstitialAd != null && !adHelper.interShowing && !strict)
            {
                adManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d(TAG, "The ad failed to show."+adError.getMessage());
                        onInterFailedToShow(network, id, false);

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        onInterDismissed();
                        Log.d(TAG, "The ad was dismissed.");
                    }

                    // Because the field is cleared here rather than on dismiss, canLoadInter can
                    // start the next load while this ad is still on screen.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        adManagerInterstitialAd = null;
                        recordInterShown(network);
                        Log.d(TAG, "The ad was shown.");
                    }
                });
                adManagerInterstitialAd.show(AdManager.getCurrentActivity());
                return true;
            } else {
                Log.d(TAG, "The interstitial ad wasn't ready yet.");
                onInterFailedToShow(network, id, strict);
                return false;
            }
    }

    /**
     * The npa=1 extra for the AdMob adapter asks for non-personalized ads. It is added only when
     * GdprManager.isNotExplicitNo() is false. Otherwise the request carries no extras.
     */
    public AdManagerAdRequest buildRequest() {
        AdManagerAdRequest.Builder b = new AdManagerAdRequest.Builder();
        if (!GdprManager.isNotExplicitNo()) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            b.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        return  new AdManagerAdRequest(b);
    }

    /**
     * The id is not used, so every caller gets the same consent-based request.
     */
    @Override
    public AdRequest buildAdRequest(String id) {
        return buildRequest();
    }


    @Override
    public void init(Context context, boolean testDevice) {
        super.init(context, testDevice);
    }
}
