// Stand-in for Facebook Audience Network's NativeAdBase (not served here): shared load, placeholder assets and view registration of native ads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase extends LoadableAd {

    /** What loadAd needs: the listener to answer. */
    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        NativeAdLoadConfigBuilder() {
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    private NativeAdListener listener;
    private boolean impressionLogged;
    private final List<View> clickableViews = new ArrayList<>();

    NativeAdBase(Context context, String placementId) {
        super(placementId);
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /** Answers later on the main thread: onAdLoaded then onMediaDownloaded, or onError "No fill". */
    public void loadAd(NativeLoadAdConfig config) {
        final NativeAdListener l = config == null ? null : config.listener;
        listener = l;
        load(l, () -> {
            if (!invalidated) {
                l.onMediaDownloaded(this);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterView();
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    public String getAdvertiserName() {
        return StandIn.ADVERTISER;
    }

    public String getAdBodyText() {
        return StandIn.BODY;
    }

    public String getAdSocialContext() {
        return StandIn.SOCIAL_CONTEXT;
    }

    public String getSponsoredTranslation() {
        return StandIn.SPONSORED;
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return StandIn.CALL_TO_ACTION;
    }

    /**
     * Records the clickable views (a click on any of them, the call to action included, reports
     * onAdClicked) and reports one onLoggingImpression later on the main thread.
     */
    void register(List<View> views) {
        unregisterView();
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    clickableViews.add(view);
                    view.setOnClickListener(v -> {
                        if (!invalidated && listener != null) {
                            listener.onAdClicked(this);
                        }
                    });
                }
            }
        }
        if (!impressionLogged && isAdLoaded()) {
            impressionLogged = true;
            final NativeAdListener l = listener;
            StandIn.post(() -> {
                if (!invalidated && l != null) {
                    l.onLoggingImpression(this);
                }
            });
        }
    }
}
