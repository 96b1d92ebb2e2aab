// Stand-in support code (no SDK counterpart): shared helpers of the Google Mobile Ads stand-in, which contacts nothing.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {

    private StandIn() {
    }

    /** Every load answers later on the main thread, never from inside the load call. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The reason a load with this unit id fails, or null when it succeeds with a placeholder ad. */
    public static String loadError(String adUnitId) {
        if (MobileAds.loadsFail) {
            return "No fill.";
        }
        if (adUnitId == null || adUnitId.isEmpty() || adUnitId.equalsIgnoreCase("NA")) {
            return "Invalid ad unit id.";
        }
        return null;
    }
}
