/*
 * Decides where the splash screen goes next. With the password_enabled preference off, it posts
 * HomeLaunchRunnable after five seconds. With the preference on, it starts fingerprint
 * authentication when the application's auth manager exists and can authenticate; otherwise it
 * opens the PIN lock screen and finishes the splash.
 */
package app.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velvovia.allemail_common.activity.PinLockActivity;
import com.velvovia.allemail_common.activity.SplashActivity;
import com.velvovia.allemail_common.app.EmailApplication;
import com.telvirex.instadarkmode.R;

public class SplashNavigator implements Runnable {
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d(activity.TAG, "hide the overlay");
        boolean passEnabled = activity.prefs.getBoolean(activity.getResources().getString(R.string.password_enabled), false);
        Log.d(activity.TAG, "password enabled = " + passEnabled);


        if (passEnabled) {
            // The null check comes first, so a missing auth manager falls through to the PIN lock
            // instead of throwing.
            if (EmailApplication.authManager != null && EmailApplication.authManager.canAuthenticate()) {
                Log.d(activity.TAG, "goldfinger can work");
                // fingerprint authentication is available
                SplashActivity.showAuthentication(activity);
            } else {
                // no fingerprint authentication, fall back to the PIN lock
                activity.startActivity(new Intent(activity.getApplicationContext(), PinLockActivity.class));
                // Finishing removes the splash from the back stack, so pressing back on the PIN
                // screen does not return to it.
                activity.finish();
            }
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new HomeLaunchRunnable(activity), 5000L);
        }
    }
}
