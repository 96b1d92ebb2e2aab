// Stand-in for Google Mobile Ads' internal native-ad-loaded listener wrapper (not served here).
package ads.events;

import com.google.android.gms.ads.nativead.NativeAd;

public final class v60 {

    public final NativeAd.OnNativeAdLoadedListener a;

    public v60(NativeAd.OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
