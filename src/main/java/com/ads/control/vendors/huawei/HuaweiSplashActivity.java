/*
 * Full-screen activity that shows a Huawei HMS splash ad: it inflates its layout, sets the
 * SplashView's display listener, slogan, logo area, logo and media name, then starts the load. The
 * ad unit comes from the huawei_splash string resource, while AdManager.appOpenKey is handed to
 * the load listener. What happens after the ad loads, fails or closes is left to the two
 * listeners, not this class.
 */
package com.ads.control.vendors.huawei;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;
import com.telvirex.instadarkmode.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import ads.huawei.HuaweiSplashDisplayListener;
import ads.huawei.HuaweiSplashLoadListener;

public class HuaweiSplashActivity extends AppCompatActivity {

    public static String logTag = HuaweiSplashActivity.class.getSimpleName();

    public SplashView splashView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_huawei_splash);

        String appOpenKey = AdManager.appOpenKey;
        Log.i(logTag, "Start to load ad");
        AdParam adParam = new AdParam.Builder().build();
        // The view lives in layout_huawei_splash, so setContentView must run first; otherwise
        // findViewById returns null and the next call throws.
        splashView = findViewById(R.id.splash_ad_view);
        HuaweiSplashDisplayListener displayListener = new HuaweiSplashDisplayListener(this);
        splashView.setAdDisplayListener(displayListener);

        // set slogan image
        splashView.setSloganResId(R.drawable.bg_card_ads);
        splashView.setLogo(findViewById(R.id.logo_area));
        // set logo image
        splashView.setLogoResId(R.drawable.icon);

        splashView.setMediaNameResId(R.string.app_name);

        // Set the source of the audio focus.
        splashView.setAudioFocusType(1);
        HuaweiSplashLoadListener loadListener = new HuaweiSplashLoadListener(this, appOpenKey);
        String huaweiSplashKey = getResources().getString(R.string.huawei_splash);
        // Requests the ad in portrait orientation; load returns nothing, so the outcome reaches
        // loadListener later and the following log only marks that the request was made.
        splashView.load(huaweiSplashKey, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, adParam, loadListener);
        Log.i(logTag, "End to load ad");
    }

}
