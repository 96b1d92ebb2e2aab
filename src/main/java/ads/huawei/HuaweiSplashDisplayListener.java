package ads.huawei;

import android.util.Log;

import com.ads.control.vendors.huawei.HuaweiSplashActivity;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;

/**
 * The activity argument is not kept. A splash display is recorded as an interstitial show, with 0
 * passed as network.
 */
public class HuaweiSplashDisplayListener extends SplashAdDisplayListener {
    public HuaweiSplashDisplayListener(HuaweiSplashActivity huaweiSplashActivity) {
    }

    // Callback when the ad starts to be displayed.
    @Override
    public void onAdShowed() {
        HuaweiAdManager.getInstance().recordInterShown(0);
        Log.i(HuaweiSplashActivity.logTag, "SplashAdDisplayListener onAdShowed.");
    }

    // Callback when an ad is clicked.
    @Override
    public void onAdClick() {
        Log.i(HuaweiSplashActivity.logTag, "SplashAdDisplayListener onAdClick.");
    }
}
