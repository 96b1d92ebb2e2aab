// Stand-in for a Huawei Ads SDK internal (Huawei's repository is not reachable here): extra request values of a placement ad request.
package com.huawei.openalliance.ad.beans.inner;

public class PlacementAdReqParam {
    private String extraInfo;
    private String requestOptions;
    private long startTime;

    public void b(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void c(String requestOptions) {
        this.requestOptions = requestOptions;
    }

    public void a(long startTime) {
        this.startTime = startTime;
    }
}
