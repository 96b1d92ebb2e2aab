/*
 * Reacts to the fingerprint authentication result on the splash screen. Success posts
 * HomeLaunchRunnable on the main looper after a delay, while a user cancel, a failure, a cancel or
 * a timeout shows the retry button. An error shows its message in an error toast.
 */
package app.splash;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.velvovia.allemail_common.activity.SplashActivity;

import co.infinum.goldfinger.Goldfinger;

public class SplashAuthListener implements Goldfinger.Callback {
    public final SplashActivity activity;

    public SplashAuthListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Goldfinger.Result result) {
        Goldfinger.Reason reason = result.reason();
        if (reason == Goldfinger.Reason.AUTHENTICATION_SUCCESS) {
            // 5000L is in milliseconds, so the home launch waits five seconds; the main-looper
            // Handler makes it run on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new HomeLaunchRunnable(activity), 5000L);
        } else if (reason == Goldfinger.Reason.USER_CANCELED) {
            // the authentication was canceled
            activity.retryButton.setVisibility(View.VISIBLE);
        } else if (reason == Goldfinger.Reason.AUTHENTICATION_FAIL) {
            activity.retryButton.setVisibility(View.VISIBLE);
        } else if (reason == Goldfinger.Reason.CANCELED) {
            activity.retryButton.setVisibility(View.VISIBLE);
        } else if (reason == Goldfinger.Reason.TIMEOUT) {
            activity.retryButton.setVisibility(View.VISIBLE);
        } else {
            // Any other reason only reaches the log and changes nothing on screen.
            Log.d(activity.TAG, "reason = " + reason);
        }
    }

    @Override
    public void onError(Exception ex) {
        es.dmoral.toasty.Toasty.error(activity, ex.getMessage()).show();
    }
}
