// Stand-in for an obfuscated Huawei Ads SDK internal (Huawei's repository is not reachable here): screen size in pixels.
package h.p.a.a;

import android.content.Context;

public class m6 {
    public static int f(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int e(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }
}
