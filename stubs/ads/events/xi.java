// Stand-in for Google Mobile Ads' internal app-open load callback bridge (not served here).
package ads.events;

import com.google.android.gms.ads.LoadAdError;

public final class xi {

    private final h.n.b.e.a.u.a.a_2 callback;

    public xi(h.n.b.e.a.u.a.a_2 callback, String adUnitId) {
        this.callback = callback;
    }

    /** Hands the app a new app-open ad, or the error when error is not null. */
    void deliver(String error) {
        if (error != null) {
            callback.onAdFailedToLoad(new LoadAdError(error));
        } else {
            callback.onAdLoaded(new h.n.b.e.a.u.a());
        }
    }
}
