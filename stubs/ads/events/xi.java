// Stand-in for Google Mobile Ads' internal app-open load callback bridge (not served here).
package ads.events;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class xi {

    private final AppOpenAd.AppOpenAdLoadCallback callback;

    public xi(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
    }

    /** Hands the app a new app-open ad, or the error when error is not null. */
    void deliver(String error) {
        if (error != null) {
            callback.onAdFailedToLoad(new LoadAdError(error));
        } else {
            callback.onAdLoaded(new AppOpenAd() {
            });
        }
    }
}
