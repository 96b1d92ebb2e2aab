// Stand-in for an obfuscated Huawei Ads SDK internal (Huawei's repository is not reachable here): a per-load setup hook; does nothing.
package h.p.a.a;

import android.content.Context;

public class h6 {
    private static final h6 INSTANCE = new h6();

    public static h6 b() {
        return INSTANCE;
    }

    public void c(Context context, Object extra) {
    }
}
