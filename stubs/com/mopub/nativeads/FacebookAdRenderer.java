// Stand-in for MoPub's FacebookAdRenderer (discontinued, not served here): renders into a FacebookViewBinder layout.
package com.mopub.nativeads;

public class FacebookAdRenderer implements MoPubAdRenderer {
    private final FacebookViewBinder viewBinder;

    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    /** The ad icon and media views take the places of the icon and main image. */
    @Override
    public ViewBinder getViewBinder() {
        return new ViewBinder.Builder(viewBinder.layoutId)
                .titleId(viewBinder.titleId)
                .textId(viewBinder.textId)
                .callToActionId(viewBinder.callToActionId)
                .iconImageId(viewBinder.adIconViewId)
                .mainImageId(viewBinder.mediaViewId)
                .build();
    }

    public static class FacebookViewBinder {
        public final int layoutId;
        public final int titleId;
        public final int textId;
        public final int sponsoredNameId;
        public final int adIconViewId;
        public final int advertiserNameId;
        public final int callToActionId;
        public final int adChoicesRelativeLayoutId;
        public final int mediaViewId;

        private FacebookViewBinder(Builder builder) {
            layoutId = builder.layoutId;
            titleId = builder.titleId;
            textId = builder.textId;
            sponsoredNameId = builder.sponsoredNameId;
            adIconViewId = builder.adIconViewId;
            advertiserNameId = builder.advertiserNameId;
            callToActionId = builder.callToActionId;
            adChoicesRelativeLayoutId = builder.adChoicesRelativeLayoutId;
            mediaViewId = builder.mediaViewId;
        }

        public static class Builder {
            private final int layoutId;
            private int titleId;
            private int textId;
            private int sponsoredNameId;
            private int adIconViewId;
            private int advertiserNameId;
            private int callToActionId;
            private int adChoicesRelativeLayoutId;
            private int mediaViewId;

            public Builder(int layoutId) {
                this.layoutId = layoutId;
            }

            public Builder titleId(int id) {
                titleId = id;
                return this;
            }

            public Builder textId(int id) {
                textId = id;
                return this;
            }

            public Builder sponsoredNameId(int id) {
                sponsoredNameId = id;
                return this;
            }

            public Builder adIconViewId(int id) {
                adIconViewId = id;
                return this;
            }

            public Builder advertiserNameId(int id) {
                advertiserNameId = id;
                return this;
            }

            public Builder callToActionId(int id) {
                callToActionId = id;
                return this;
            }

            public Builder adChoicesRelativeLayoutId(int id) {
                adChoicesRelativeLayoutId = id;
                return this;
            }

            public Builder mediaViewId(int id) {
                mediaViewId = id;
                return this;
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder(this);
            }
        }
    }
}
