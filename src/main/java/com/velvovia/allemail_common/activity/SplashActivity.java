/*
 * Splash screen built on GdprActivity. onCreate sets a callback, loads the splash layout and
 * starts ad preloading at DEFAULT_INDEX. The callback wires the retry button to
 * SplashClickListener and schedules SplashNavigator to run five seconds later on the main thread.
 * showAuthentication hides that button and starts an authentication prompt through the
 * application's shared authManager.
 */
package com.velvovia.allemail_common.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.preference.PreferenceManager;

import com.velvovia.allemail_common.app.EmailApplication;
import com.telvirex.instadarkmode.R;

import app.ads.AdManager;
import app.gdpr.GdprActivity;
import app.splash.SplashAuthListener;
import app.splash.SplashClickListener;
import app.splash.SplashNavigator;

import co.infinum.goldfinger.Goldfinger;

import java.util.concurrent.Callable;

public class SplashActivity extends GdprActivity {

    public SharedPreferences prefs;
    public Button retryButton;
    public static final int DEFAULT_INDEX = 0;

    public String TAG = SplashActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The inherited callback is assigned before super.onCreate, so it is already set during
        // that call; it looks up retry_auth, so it must run after setContentView has loaded the
        // splash layout.
        callback = new Callable() {
            @Override
            public Object call() throws Exception {

                Log.d(TAG, "postGDPR");

                retryButton = findViewById(R.id.retry_auth);

                retryButton.setOnClickListener(new SplashClickListener(SplashActivity.this));

                // The delay is 5000 milliseconds, and posting to the main looper runs
                // SplashNavigator on the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigator(SplashActivity.this), 5000);

                return null;
            }
        };

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        EmailApplication.getInstance();

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        AdManager.getInstance().initialize(this, false, TAG);

        AdManager.getInstance().preloadBanner(DEFAULT_INDEX, this);

        AdManager.getInstance().preloadNative(DEFAULT_INDEX, this);

        AdManager.getInstance().loadInter(DEFAULT_INDEX, AdManager.appOpenKey);
    }

    public static void showAuthentication(SplashActivity activity) {

        // Needs retryButton from the callback and EmailApplication.authManager from the
        // application's onCreate; the results go to SplashAuthListener.
        activity.retryButton.setVisibility(View.GONE);

        Goldfinger.PromptParams prompt = new Goldfinger.PromptParams(
                activity
                , "Authentication Required!"
                , null
                , "Cancel"
                , "Your data is protected"
                , false
                , false
                , null);

        EmailApplication.authManager.authenticate(prompt, new SplashAuthListener(activity));
    }
}
