// Stand-in for Google Mobile Ads' AdManagerInterstitialAdLoadCallback under its obfuscated name (not served here): onAdLoaded receives an h.n.b.e.a.t.c.
package h.n.b.e.a.t;

import com.google.android.gms.ads.LoadAdError;

public abstract class d_2 {

    public void onAdLoaded(Object interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
