/*
 * Starts the splash authentication again when its view is clicked, through SplashActivity's static
 * showAuthentication.
 */
package app.splash;

import android.view.View;

import com.velvovia.allemail_common.activity.SplashActivity;

public class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashActivity.showAuthentication(activity);
    }
}
