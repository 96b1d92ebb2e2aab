package app.ads.network.mopub;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.NativeAd;

import app.ads2.AdManager;

/**
 * The MoPub network of the waterfall. Natives and native banners are loaded live by
 * app.ads.AdManager through MopubNativeListener and MopubNativeBannerListener; everything else is
 * the base network's behaviour.
 */
public class MopubManager extends AdManager {
    public static String TAG = "MopubManager";
    public static MopubManager instance;

    public MoPubInterstitial interstitialAd;
    public NativeAd nativeAd;
    public NativeAd nativeBannerAd;

    public static MopubManager getInstance() {
        if (instance == null) {
            instance = new MopubManager();
        }
        return instance;
    }

    /** Fills the holder with the loaded ad, rendered through its registered renderer. */
    void show(NativeAd ad, android.app.Activity activity, android.view.ViewGroup holder) {
        android.view.View adView = ad.createAdView(activity, holder);
        ad.renderAdView(adView);
        ad.prepare(adView);
        holder.removeAllViews();
        holder.addView(adView);
        holder.setVisibility(android.view.View.VISIBLE);
    }
}
