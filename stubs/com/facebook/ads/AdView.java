// Stand-in for Facebook Audience Network's banner AdView (not served here): shows a "Test banner ad" placeholder when loaded.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {

    /** What loadAd needs: the listener to answer. */
    public static class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener listener;

        AdViewLoadConfigBuilder() {
        }

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    private final String placementId;
    private final AdSize adSize;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /** Answers later on the main thread: shows the placeholder, then onAdLoaded and onLoggingImpression; or onError "No fill". */
    public void loadAd(AdViewLoadConfig config) {
        final AdListener l = config == null ? null : config.listener;
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            if (!StandIn.fills(placementId)) {
                if (l != null) {
                    l.onError(this, StandIn.noFill());
                }
                return;
            }
            showPlaceholder();
            if (l != null) {
                l.onAdLoaded(this);
                // The impression is reported straight after the load, whether or not the banner is
                // on screen. The real SDK logs it only once the ad has actually been viewed.
                l.onLoggingImpression(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    private void showPlaceholder() {
        TextView text = new TextView(getContext());
        text.setText("Test banner ad");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(StandIn.COLOR);
        int heightDp = adSize == null ? 50 : adSize.getHeight();
        int height = Math.round(heightDp * getResources().getDisplayMetrics().density);
        removeAllViews();
        addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
