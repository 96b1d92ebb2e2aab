// Stand-in for Google Mobile Ads' AppOpenAd (not served here): a placeholder full-screen ad; loaded ads are h.n.b.e.a.u.a.
package com.google.android.gms.ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.StandInFullScreenAd;

import h.n.b.e.a.l_2;

public abstract class AppOpenAd extends StandInFullScreenAd {

    private l_2 callback;

    /** Sets the full-screen content callback. */
    public void a(l_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        showPlaceholder(activity, callback);
    }
}
