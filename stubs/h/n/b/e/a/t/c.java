// Stand-in for Google Mobile Ads' AdManagerInterstitialAd under its obfuscated name (not served here): a placeholder full-screen ad.
package h.n.b.e.a.t;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInFullScreenAd;

public class c extends StandInFullScreenAd {

    private FullScreenContentCallback callback;

    /** Sets the full-screen content callback. */
    public void c(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad. */
    public void e(Activity activity) {
        showPlaceholder(activity, callback);
    }
}
