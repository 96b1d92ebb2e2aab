// Support for the Facebook Audience Network stand-ins (no counterpart in the real SDK): main-thread posting, the fill rule and placeholder content.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class StandIn {
    static final String ADVERTISER = "Stand-in advertiser";
    static final String BODY = "Placeholder ad from the stand-in network";
    static final String SOCIAL_CONTEXT = "Stand-in network";
    static final String SPONSORED = "Sponsored";
    static final String CALL_TO_ACTION = "Open";
    static final int COLOR = 0xFF4267B2;

    private StandIn() {
    }

    /** Every answer from the stand-in network arrives later on the main thread. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A load fills unless a test made loads fail or the placement is missing. */
    static boolean fills(String placementId) {
        return !AudienceNetworkAds.loadsFail
                && placementId != null
                && !placementId.isEmpty()
                && !placementId.equalsIgnoreCase("NA");
    }

    static AdError noFill() {
        return new AdError(AdError.NO_FILL_ERROR_CODE, "No fill");
    }
}
