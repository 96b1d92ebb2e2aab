// Stand-in for Google Mobile Ads' internal app-open orientation parcel (not served here): a value holder.
package com.google.android.gms.internal.ads;

public final class zzbdj {

    /** Orientation; 1 = portrait. */
    public final int a;

    public zzbdj(int orientation) {
        this.a = orientation;
    }
}
