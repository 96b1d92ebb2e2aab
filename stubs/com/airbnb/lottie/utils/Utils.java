// Stand-in for Lottie's Utils (com.airbnb.lottie.utils): the screen's density scale.
package com.airbnb.lottie.utils;

import android.content.res.Resources;

public final class Utils {
    public static float dpScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
