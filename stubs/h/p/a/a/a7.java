// Stand-in for an obfuscated Huawei Ads SDK internal (Huawei's repository is not reachable here): API-level check.
package h.p.a.a;

import android.content.Context;
import android.os.Build;

public class a7 {
    public static boolean b(Context context) {
        return Build.VERSION.SDK_INT >= 19;
    }
}
