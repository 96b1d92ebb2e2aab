// Stand-in for Google Mobile Ads' BaseAdView (not served here): a banner that shows a placeholder "Test banner ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A successful load shows a local placeholder and reports loaded, then impression, at once; no
 * server is contacted.
 */
public abstract class BaseAdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers later on the main thread, to the listener set by then. */
    public void loadAd(AdRequest request) {
        // A missing unit id fails through the listener, whereas the SDK throws when the size or
        // unit id is unset.
        String error = StandIn.loadError(adUnitId);
        StandIn.post(() -> {
            AdListener listener = adListener;
            if (error != null) {
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(error));
                }
                return;
            }
            showPlaceholder();
            if (listener != null) {
                listener.onAdLoaded();
                listener.onAdImpression();
            }
        });
    }

    private void showPlaceholder() {
        TextView text = new TextView(getContext());
        text.setText("Test banner ad");
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.parseColor("#FFE082"));
        text.setGravity(Gravity.CENTER);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (adSize != null && adSize.height > 0) {
            height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
        }
        removeAllViews();
        addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
