// Stand-in for Google Mobile Ads' AdManagerInterstitialAdLoadCallback under its obfuscated name (not served here): onAdLoaded receives an h.n.b.e.a.t.c.
package h.n.b.e.a.t;

import h.n.b.e.a.m_2;

public abstract class d_2 {

    public void onAdLoaded(Object interstitialAd) {
    }

    public void onAdFailedToLoad(m_2 error) {
    }
}
