/*
 * Load listener for the Huawei splash ad that reports to the HuaweiAdManager singleton through its
 * interstitial hooks. A successful load goes to onInterLoaded, a failed load goes to
 * onInterFailedToShow with network 0 and the stored placement id, and closing goes to
 * onInterDismissed. The activity argument is not kept.
 */
package ads.huawei;

import android.util.Log;

import com.ads.control.vendors.huawei.HuaweiSplashActivity;
import com.huawei.hms.ads.splash.SplashView;

public class HuaweiSplashLoadListener extends SplashView.SplashAdLoadListener {
    public final String placementId;

    public HuaweiSplashLoadListener(HuaweiSplashActivity huaweiSplashActivity, String id) {
        super();
        placementId = id;
    }


    // Callback when an ad is loaded successfully.
    @Override
    public void onAdLoaded() {
        Log.i(HuaweiSplashActivity.logTag, "SplashAdLoadListener onAdLoaded.");
        HuaweiAdManager.getInstance().onInterLoaded("huawei splash loaded");
    }


    // Callback when an ad fails to be loaded.
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i(HuaweiSplashActivity.logTag, "SplashAdLoadListener onAdFailedToLoad, errorCode: "
                + errorCode);

        // The strict argument is always false here.
        HuaweiAdManager.getInstance().onInterFailedToShow(0, placementId, false);
    }

    // Callback when the ad is closed.
    @Override
    public void onAdDismissed() {
        HuaweiAdManager.getInstance().onInterDismissed();
        Log.i(HuaweiSplashActivity.logTag, "SplashAdLoadListener onAdDismissed.");
    }
}
