// Stand-in for MoPub's FacebookAdRenderer (discontinued, not served here): renders into a FacebookViewBinder layout.
package com.mopub.nativeads;

public class FacebookAdRenderer implements MoPubAdRenderer {
    private final FacebookViewBinder viewBinder;

    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public ViewBinder getViewBinder() {
        return viewBinder.viewBinder;
    }

    /**
     * A native layout id and its asset view ids, kept as the ViewBinder the stand-in renders with:
     * the ad icon and media views take the places of the icon and main image. The stand-in fills
     * no sponsored label, advertiser name or AdChoices view, so those ids are not kept.
     */
    public static class FacebookViewBinder {
        final ViewBinder viewBinder;

        private FacebookViewBinder(ViewBinder viewBinder) {
            this.viewBinder = viewBinder;
        }

        public static class Builder {
            private final ViewBinder.Builder binder;

            public Builder(int layoutId) {
                binder = new ViewBinder.Builder(layoutId);
            }

            public Builder titleId(int id) {
                binder.titleId(id);
                return this;
            }

            public Builder textId(int id) {
                binder.textId(id);
                return this;
            }

            public Builder sponsoredNameId(int id) {
                return this;
            }

            public Builder adIconViewId(int id) {
                binder.iconImageId(id);
                return this;
            }

            public Builder advertiserNameId(int id) {
                return this;
            }

            public Builder callToActionId(int id) {
                binder.callToActionId(id);
                return this;
            }

            public Builder adChoicesRelativeLayoutId(int id) {
                return this;
            }

            public Builder mediaViewId(int id) {
                binder.mainImageId(id);
                return this;
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder(binder.build());
            }
        }
    }
}
