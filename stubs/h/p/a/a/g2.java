// Stand-in for an obfuscated Huawei Ads SDK internal (Huawei's repository is not reachable here): logging.
package h.p.a.a;

import android.util.Log;

public class g2 {
    public static void h(String tag, String message) {
        Log.i(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
