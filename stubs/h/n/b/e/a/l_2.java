// Stand-in for Google Mobile Ads' FullScreenContentCallback under its obfuscated name (not served here): no-ops by default.
package h.n.b.e.a;

public abstract class l_2 {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(a error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
