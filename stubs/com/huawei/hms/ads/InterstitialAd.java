// Stand-in for Huawei Ads' InterstitialAd (Huawei's repository is not reachable here): show() opens a full-screen placeholder dialog.
package com.huawei.hms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private String adId;
    private AdListener listener;
    private boolean loaded;

    /** context may be null; show() then uses its activity. */
    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Answers later on the main thread: onAdLoaded, or onAdFailed(3). */
    public void loadAd(AdParam adParam) {
        loaded = false;
        final boolean fails = StandIn.fails(adId);
        StandIn.post(() -> {
            loaded = !fails;
            if (listener == null) {
                return;
            }
            if (fails) {
                listener.onAdFailed(StandIn.NO_AD);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    /**
     * Shows a full-screen dialog ("Test interstitial ad" and a "Close" button) and reports
     * onAdOpened and onAdImpression later; dismissing the dialog reports onAdClosed. The ad is used up.
     * Does nothing when not loaded.
     */
    public void show(Activity activity) {
        Context ctx = context != null ? context : activity;
        if (!loaded || ctx == null) {
            return;
        }
        loaded = false;
        final AdListener l = listener;

        final Dialog dialog = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(StandIn.COLOR);
        TextView text = new TextView(ctx);
        text.setText("Test interstitial ad");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        root.addView(text);
        Button close = new Button(ctx);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            if (l != null) {
                l.onAdClosed();
            }
        });
        dialog.show();
        StandIn.post(() -> {
            if (l != null) {
                l.onAdOpened();
                l.onAdImpression();
            }
        });
    }
}
