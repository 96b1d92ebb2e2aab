// Stand-in for Huawei Ads' SplashView (Huawei's repository is not reachable here): shows a "Test splash ad" placeholder for 3 s.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.StandIn;

public class SplashView extends FrameLayout {
    /** How long the placeholder is shown before onAdDismissed. */
    public static final long SHOW_MS = 3000;

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    private SplashAdDisplayListener displayListener;
    private int sloganResId;
    private View logo;
    private int logoResId;
    private int mediaNameResId;
    private int audioFocusType;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        displayListener = listener;
    }

    /**
     * These settings are only stored in this stub, never shown or applied as Huawei's SplashView
     * does.
     */
    public void setSloganResId(int resId) {
        sloganResId = resId;
    }

    public void setLogo(View view) {
        logo = view;
    }

    public void setLogoResId(int resId) {
        logoResId = resId;
    }

    public void setMediaNameResId(int resId) {
        mediaNameResId = resId;
    }

    public void setAudioFocusType(int type) {
        audioFocusType = type;
    }

    /**
     * Answers later on the main thread: onAdLoaded, the placeholder, onAdShowed, and SHOW_MS later
     * onAdDismissed; or onAdFailedToLoad(3).
     */
    public void load(String adId, int orientation, AdParam adParam, final SplashAdLoadListener listener) {
        final boolean fails = StandIn.fails(adId);
        StandIn.post(() -> {
            if (fails) {
                if (listener != null) {
                    listener.onAdFailedToLoad(StandIn.NO_AD);
                }
                return;
            }
            if (listener != null) {
                listener.onAdLoaded();
            }
            removeAllViews();
            addView(StandIn.placeholder(getContext(), "Test splash ad"),
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (displayListener != null) {
                displayListener.onAdShowed();
            }
            // Dismissal always comes SHOW_MS later with no skip, while Huawei's splash ends when
            // its ad's time runs out or the user skips.
            StandIn.postDelayed(() -> {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }, SHOW_MS);
        });
    }
}
