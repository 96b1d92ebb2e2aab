// Stand-in for MoPub's GooglePlayServicesViewBinder (discontinued, not served here): a native layout id and its asset view ids (0 = none).
package com.mopub.nativeads;

public class GooglePlayServicesViewBinder {
    public final int layoutId;
    public final int mediaLayoutId;
    public final int titleId;
    public final int textId;
    public final int iconImageId;
    public final int callToActionId;
    public final int privacyInformationIconImageId;

    private GooglePlayServicesViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        mediaLayoutId = builder.mediaLayoutId;
        titleId = builder.titleId;
        textId = builder.textId;
        iconImageId = builder.iconImageId;
        callToActionId = builder.callToActionId;
        privacyInformationIconImageId = builder.privacyInformationIconImageId;
    }

    public static final class Builder {
        private final int layoutId;
        private int mediaLayoutId;
        private int titleId;
        private int textId;
        private int iconImageId;
        private int callToActionId;
        private int privacyInformationIconImageId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder mediaLayoutId(int id) {
            mediaLayoutId = id;
            return this;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder textId(int id) {
            textId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            privacyInformationIconImageId = id;
            return this;
        }

        public GooglePlayServicesViewBinder build() {
            return new GooglePlayServicesViewBinder(this);
        }
    }
}
