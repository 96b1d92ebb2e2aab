// Stand-in for an obfuscated Huawei Ads SDK internal (Huawei's repository is not reachable here): the in-stream ad load mediator.
package h.p.a.a;

import android.content.Context;

import com.huawei.hms.ads.instreamad.InstreamAdLoadListener;

import com.huawei.openalliance.ad.inter.PlacementAdLoader;

public class d9 implements c9 {
    public String a_4;                 // ad unit id
    public Context b;
    public PlacementAdLoader c;        // loader
    public InstreamAdLoadListener d;
    public int e;                      // total duration
    public int f;                      // max count
    public PlacementAdLoader.Builder g; // loader builder
    public boolean h_4;                // loading
    public int i;                      // ad type

    public d9(Context context, String adId) {
        b = context;
        a_4 = adId;
        g = new PlacementAdLoader.Builder(context);
    }

    /** A load ended with errorCode; the next load may start. */
    @Override
    public void a(int errorCode) {
        h_4 = false;
        g2.h("InstreamAdLoadMediator", "load failed, errorCode = " + errorCode);
    }
}
