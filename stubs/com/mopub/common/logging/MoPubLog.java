// Stand-in for MoPub's MoPubLog (discontinued, not served here): writes to logcat.
package com.mopub.common.logging;

import android.util.Log;

public final class MoPubLog {
    private static final String TAG = "MoPub";

    private MoPubLog() {
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
