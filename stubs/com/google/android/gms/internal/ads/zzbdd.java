// Stand-in for Google Mobile Ads' internal ad size parcel (not served here): only the app-open size.
package com.google.android.gms.internal.ads;

public final class zzbdd {

    private static final zzbdd APP_OPEN = new zzbdd();

    private zzbdd() {
    }

    /** The app-open ad size. */
    public static zzbdd i1() {
        return APP_OPEN;
    }
}
