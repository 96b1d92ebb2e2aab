// Stand-in for Google Mobile Ads' internal logging helper (not served here): logs through android.util.Log.
package h.n.b.e.d;

import android.util.Log;

public final class a {

    private static final String TAG = "Ads";

    private a() {
    }

    public static void j2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void g2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void l2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
