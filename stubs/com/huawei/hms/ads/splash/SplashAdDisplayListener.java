// Stand-in for Huawei Ads' SplashAdDisplayListener (Huawei's repository is not reachable here): splash display callbacks, no-ops by default.
package com.huawei.hms.ads.splash;

public abstract class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
