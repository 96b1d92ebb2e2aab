// Support for the Facebook Audience Network stand-ins (no counterpart in the real SDK): the load
// state and the load answer that native and interstitial ads share.
package com.facebook.ads;

abstract class LoadableAd implements Ad {
    private final String placementId;
    boolean loaded;
    boolean invalidated;

    LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public boolean isAdLoaded() {
        return loaded && !invalidated;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    /**
     * Answers later on the main thread: onAdLoaded (then whatever afterLoaded adds), or onError
     * "No fill". An ad destroyed before then gets no answer.
     */
    void load(final AdListener listener, final Runnable afterLoaded) {
        loaded = false;
        StandIn.post(() -> {
            if (invalidated) {
                return;
            }
            if (!StandIn.fills(placementId)) {
                if (listener != null) {
                    listener.onError(this, StandIn.noFill());
                }
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
                afterLoaded.run();
            }
        });
    }

    public void destroy() {
        invalidated = true;
        loaded = false;
    }
}
