// Stand-in support code (no SDK counterpart): the placeholder full-screen ad shared by the interstitial and app-open stand-ins.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;

import standin.FullScreenPlaceholder;

public abstract class StandInFullScreenAd {

    private boolean shown;

    /**
     * Shows a full-screen dialog with "Test interstitial ad" and a "Close" button. Reports showed and
     * impression at once, dismissed when the dialog closes (Close button or back). An ad shows once.
     */
    protected final void showPlaceholder(Activity activity, FullScreenContentCallback callback) {
        if (shown) {
            failToShow(callback, "The ad has already been shown.");
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            failToShow(callback, "The ad cannot be shown without a running activity.");
            return;
        }
        shown = true;

        FullScreenPlaceholder.show(activity, Color.DKGRAY, () -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });

        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }

    private static void failToShow(FullScreenContentCallback callback, String message) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(message));
        }
    }
}
