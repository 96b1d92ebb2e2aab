// Stand-in for an obfuscated Huawei Ads SDK internal (Huawei's repository is not reachable here): a pre-request hook; does nothing.
package h.p.a.a;

import android.content.Context;

public class h7 {
    public static void b(Context context) {
    }
}
