// Stand-in for Lottie's utils: the screen's density scale.
package h.b.a.f0;

import android.content.res.Resources;

public final class g_2 {
    public static float c() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
