// Stand-in for MoPub's MoPubStaticNativeAdRenderer (discontinued, not served here): renders into a ViewBinder layout.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public ViewBinder getViewBinder() {
        return viewBinder;
    }
}
