// Stand-in for Huawei Ads' HwAds (Huawei's repository is not reachable here): SDK initialisation; contacts nothing.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    /** Only tests set this: while true, every load fails with "no ad" (3). */
    public static volatile boolean loadsFail;

    private static volatile boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
