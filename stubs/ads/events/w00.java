// Stand-in for Google Mobile Ads' internal AdManagerInterstitialAd loader (not served here): loads a placeholder AdManagerInterstitialAd.
package ads.events;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public final class w00<T> {

    private final String adUnitId;

    public w00(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads; answers later on the main thread. */
    public void f(sr request, AdManagerInterstitialAdLoadCallback loadCallback) {
        String error = StandIn.loadError(adUnitId);
        StandIn.post(() -> {
            if (error != null) {
                loadCallback.onAdFailedToLoad(new LoadAdError(error));
            } else {
                loadCallback.onAdLoaded(new AdManagerInterstitialAd());
            }
        });
    }
}
