// Stand-in for the Facebook mediation adapter's FacebookExtras (not served here): the native-banner flag,
// a static field of the class (private there, set through setNativeBanner and read by build()).
package com.google.ads.mediation.facebook;

public final class FacebookExtras {

    /** Native banner flag. */
    public static boolean _nativeBanner;

    private FacebookExtras() {
    }
}
