/*
 * When run, asks the ad manager to show an interstitial under the app-open key and gives it a task
 * that starts HomeActivity and finishes the splash activity. The splash auth listener and the
 * navigator post this runnable with a delay.
 */
package app.splash;

import android.content.Intent;

import app.ads.AdManager;

import com.velvovia.allemail_common.activity.HomeActivity;
import com.velvovia.allemail_common.activity.SplashActivity;

import java.util.concurrent.Callable;

public class HomeLaunchRunnable implements Runnable {
        public final SplashActivity activity;

        public HomeLaunchRunnable(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The launch sits inside a Callable, so the ad manager decides when it runs instead of
            // the home screen opening at once.
            Callable<Void> launchTask = new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // start Home activity
                    activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
                    // close Splash Activity
                    activity.finish();

                    return null;
                }
            };
            AdManager.getInstance().showInterstitial(launchTask, false, AdManager.appOpenKey);
        }
    }
