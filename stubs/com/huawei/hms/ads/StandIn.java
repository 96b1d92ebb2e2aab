// Stand-in helper for the Huawei Ads stand-ins (no Huawei counterpart): main-thread posting, the fail rule and placeholders.
package com.huawei.hms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class StandIn {
    /** Huawei's "no ad" error code. */
    public static final int NO_AD = 3;
    /** Background of every placeholder. */
    public static final int COLOR = Color.rgb(0xCF, 0x0A, 0x2C);

    private StandIn() {
    }

    /** Runs r later on the main thread. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /** A load fails when a test set HwAds.loadsFail, or the ad id is null, empty or "NA". */
    public static boolean fails(String adId) {
        return HwAds.loadsFail || adId == null || adId.isEmpty() || "NA".equals(adId);
    }

    /** White centred text on the placeholder colour. */
    public static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(COLOR);
        return view;
    }
}
