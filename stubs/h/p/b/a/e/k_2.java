// Stand-in for an obfuscated Huawei Ads SDK internal (Huawei's repository is not reachable here): the placement ad request that PlacementAdLoader queues; contacts nothing and answers "no ad".
package h.p.b.a.e;

import com.huawei.hms.ads.StandIn;
import com.huawei.openalliance.ad.beans.inner.PlacementAdReqParam;
import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.PlacementAdLoader;

public class k_2 implements Runnable {
    private final PlacementAdLoader loader;
    private final AdSlotParam.Builder slot;
    private final PlacementAdReqParam request;

    public k_2(PlacementAdLoader loader, AdSlotParam.Builder slot, PlacementAdReqParam request) {
        this.loader = loader;
        this.slot = slot;
        this.request = request;
    }

    @Override
    public void run() {
        loader.a(StandIn.NO_AD);
    }
}
