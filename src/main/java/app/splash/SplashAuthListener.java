package app.splash;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.velvovia.allemail_common.activity.SplashActivity;

import g.a.a.i_2;

/**
 * Every failure or cancel reason shows the retry button, and only success moves on to the home
 * screen.
 */
public class SplashAuthListener implements i_2.b {
    public final SplashActivity activity;

    public SplashAuthListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(i_2.e_2 result) {
        i_2.d_2 reason = result.b;
        if (reason == i_2.d_2.AUTHENTICATION_SUCCESS) {
            // On success the home screen opens after a 5-second delay, posted to the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new HomeLaunchRunnable(activity), 5000L);
        } else if (reason == i_2.d_2.USER_CANCELED) {
            // the authentication was canceled
            activity.retryButton.setVisibility(View.VISIBLE);
        } else if (reason == i_2.d_2.AUTHENTICATION_FAIL) {
            activity.retryButton.setVisibility(View.VISIBLE);
        } else if (reason == i_2.d_2.CANCELED) {
            activity.retryButton.setVisibility(View.VISIBLE);
        } else if (reason == i_2.d_2.TIMEOUT) {
            activity.retryButton.setVisibility(View.VISIBLE);
        } else {
            // Any other reason is only logged, and the retry button keeps its current visibility.
            Log.d(activity.TAG, "reason = " + reason);
        }
    }

    @Override
    public void a(Exception ex) {
        // Errors reported by the authenticator are shown to the user with the exception's message.
        es.dmoral.toasty.Toasty.error(activity, ex.getMessage()).show();
    }
}
