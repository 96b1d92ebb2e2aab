// Stand-in for Google Mobile Ads' AppOpenAd (not served here): a placeholder full-screen ad; loaded ads are h.n.b.e.a.u.a.
package com.google.android.gms.ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInFullScreenAd;

public abstract class AppOpenAd extends StandInFullScreenAd {

    private FullScreenContentCallback callback;

    /** Sets the full-screen content callback. */
    public void a(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        showPlaceholder(activity, callback);
    }
}
