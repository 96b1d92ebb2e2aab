// Stand-in support code (no SDK counterpart): the placeholder full-screen ad shared by the interstitial and app-open stand-ins.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import h.n.b.e.a.l_2;

public abstract class StandInFullScreenAd {

    private boolean shown;

    /**
     * Shows a full-screen dialog with "Test interstitial ad" and a "Close" button. Reports showed and
     * impression at once, dismissed when the dialog closes (Close button or back). An ad shows once.
     */
    protected final void showPlaceholder(Activity activity, l_2 callback) {
        if (shown) {
            failToShow(callback, "The ad has already been shown.");
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            failToShow(callback, "The ad cannot be shown without a running activity.");
            return;
        }
        shown = true;

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.DKGRAY);
        TextView text = new TextView(activity);
        text.setText("Test interstitial ad");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(text);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();

        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }

    private static void failToShow(l_2 callback, String message) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new h.n.b.e.a.a(message));
        }
    }
}
