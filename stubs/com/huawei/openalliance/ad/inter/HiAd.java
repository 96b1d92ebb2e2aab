// Stand-in for a Huawei Ads SDK internal (Huawei's repository is not reachable here): global SDK settings; contacts nothing.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAd {
    private static final HiAd INSTANCE = new HiAd();
    private volatile String countryCode;

    public static HiAd getInstance(Context context) {
        return INSTANCE;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
