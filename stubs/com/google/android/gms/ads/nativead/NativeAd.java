// Stand-in for Google Mobile Ads' NativeAd (not served here): the asset getters; loaded ads are ads.events.u60.
package com.google.android.gms.ads.nativead;

import ads.events.ds;

public abstract class NativeAd {

    /** Advertiser. */
    public abstract String a();

    /** Body. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** Media content. */
    public abstract ds e();

    /** Price. */
    public abstract String f();

    /** Star rating. */
    public abstract Double g();

    /** Store. */
    public abstract String h();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
