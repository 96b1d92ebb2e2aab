// Stand-in for Google Mobile Ads' AppOpenAd under its obfuscated name (not served here): the loaded app-open ad.
package h.n.b.e.a.u;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class a extends AppOpenAd {

    /** AppOpenAdLoadCallback: onAdLoaded receives an h.n.b.e.a.u.a. */
    public abstract static class a_2 {

        public void onAdLoaded(Object appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
