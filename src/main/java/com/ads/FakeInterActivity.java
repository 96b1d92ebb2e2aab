/*
 * Screen that acts as an interstitial built from a native ad. On create it tells AdManager an
 * interstitial is showing, asks AdManager to load a native ad into rootAdView and shows a branding
 * bar if AdManager has an icon and title. A delayed check decides whether to close on its own.
 * onDestroy reports the close, runs the pending callback and records the time, whichever way the
 * screen ended.
 */
package com.ads;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvirex.instadarkmode.R;

import app.ads.AdManager;

public class FakeInterActivity extends AppCompatActivity {

    public static String TAG = FakeInterActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_fake_inter);
        // Paired with onInterClosed in onDestroy, which runs whether the close button, back or the
        // delayed check finished the screen.
        AdManager.getInstance().onInterShown();


        AdManager.getInstance().loadNative(this, findViewById(R.id.rootAdView), 0);

        findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FakeInterActivity.this.finish();
            }
        });

        // Branding is read once here, so later changes in AdManager do not reach this screen.
        Drawable adIcon = AdManager.getInstance().adIcon;
        String adTitle = AdManager.getInstance().adTitle;
        int brandingColor = AdManager.getInstance().adColor;

        // Both icon and title are required. The color is applied unchecked, with whatever value
        // AdManager holds.
        if (adIcon != null && adTitle != null) {
            ((ImageView) findViewById(R.id.branding_icon)).setImageDrawable(adIcon);
            ((TextView) findViewById(R.id.branding_title)).setText(adTitle);
            findViewById(R.id.branding).setVisibility(View.VISIBLE);
            findViewById(R.id.branding).setBackgroundColor(brandingColor);
        }

        // After 3000 ms, this finishes the screen only if AdManager.nativeShown is false;
        // otherwise it stays open for the close button.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // if the native ad is not loaded after 3 seconds, close this activity, otherwise wait for user to click close
                if (!AdManager.getInstance().nativeShown) {
                    Log.d(TAG, "native ad was not loaded");
                    FakeInterActivity.this.finish();
                } else {
                    Log.i(TAG, "native ad is loaded - wait for user to cancel the ad");
                }
            }
        }, 3000);
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "on destory");

        // Order matters: close is reported, then the caller's callback runs, then the timestamp is
        // stored. So the callback still sees the previous lastInterShown.
        AdManager.getInstance().onInterClosed();

        AdManager.getInstance().runInterCallback();

        AdManager.getInstance().lastInterShown = System.currentTimeMillis();

        super.onDestroy();
    }
}
