// Stand-in for Huawei Ads' native MediaContent (Huawei's repository is not reachable here): the placeholder's colour.
package com.huawei.hms.ads.nativead;

public class MediaContent {
    private final int color;

    public MediaContent(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
