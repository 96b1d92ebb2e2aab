// Stand-in for MoPub's GooglePlayServicesViewBinder (discontinued, not served here): a native layout id and its asset view ids, kept as the ViewBinder the stand-in renders with (the media layout takes the main image's place).
package com.mopub.nativeads;

public class GooglePlayServicesViewBinder {
    final ViewBinder viewBinder;

    private GooglePlayServicesViewBinder(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public static final class Builder {
        private final ViewBinder.Builder binder;

        public Builder(int layoutId) {
            binder = new ViewBinder.Builder(layoutId);
        }

        public Builder mediaLayoutId(int id) {
            binder.mainImageId(id);
            return this;
        }

        public Builder titleId(int id) {
            binder.titleId(id);
            return this;
        }

        public Builder textId(int id) {
            binder.textId(id);
            return this;
        }

        public Builder iconImageId(int id) {
            binder.iconImageId(id);
            return this;
        }

        public Builder callToActionId(int id) {
            binder.callToActionId(id);
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            binder.privacyInformationIconImageId(id);
            return this;
        }

        public GooglePlayServicesViewBinder build() {
            return new GooglePlayServicesViewBinder(binder.build());
        }
    }
}
