// Stand-in for MoPub's GooglePlayServicesAdRenderer (discontinued, not served here): renders into a GooglePlayServicesViewBinder layout.
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {
    private final GooglePlayServicesViewBinder viewBinder;

    public GooglePlayServicesAdRenderer(GooglePlayServicesViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    /** The media layout takes the place of the main image. */
    @Override
    public ViewBinder getViewBinder() {
        return new ViewBinder.Builder(viewBinder.layoutId)
                .titleId(viewBinder.titleId)
                .textId(viewBinder.textId)
                .callToActionId(viewBinder.callToActionId)
                .iconImageId(viewBinder.iconImageId)
                .mainImageId(viewBinder.mediaLayoutId)
                .privacyInformationIconImageId(viewBinder.privacyInformationIconImageId)
                .build();
    }
}
