// Stand-in for MoPub's GooglePlayServicesAdRenderer (discontinued, not served here): renders into a GooglePlayServicesViewBinder layout.
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {
    private final GooglePlayServicesViewBinder viewBinder;

    public GooglePlayServicesAdRenderer(GooglePlayServicesViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public ViewBinder getViewBinder() {
        return viewBinder.viewBinder;
    }
}
