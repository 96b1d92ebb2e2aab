// Stand-in for an obfuscated Huawei Ads SDK internal (Huawei's repository is not reachable here): runs a request later on the main thread.
package h.p.a.a;

import com.huawei.hms.ads.StandIn;

public class n6 {
    public static void a(Runnable task) {
        StandIn.post(task);
    }
}
