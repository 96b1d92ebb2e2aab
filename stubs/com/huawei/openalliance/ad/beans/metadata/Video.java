// Stand-in for a Huawei Ads SDK internal (Huawei's repository is not reachable here): video settings of an ad request.
package com.huawei.openalliance.ad.beans.metadata;

public class Video {
    private final int autoPlayNetwork;

    public Video(int autoPlayNetwork) {
        this.autoPlayNetwork = autoPlayNetwork;
    }
}
