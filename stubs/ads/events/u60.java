// Stand-in for Google Mobile Ads' internal NativeAd implementation (not served here): a placeholder native ad.
package ads.events;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.nativead.NativeAd;

public class u60 extends NativeAd {

    private final Icon icon = new Icon(new ColorDrawable(Color.parseColor("#4CAF50")));

    private final ds mediaContent = new ds();
    private final ao adListener;
    private boolean impressionReported;

    /** adListener gets onAdImpression once the ad is shown; may be null. */
    public u60(ao adListener) {
        this.adListener = adListener;
    }

    /** Called by NativeAdView.setNativeAd: reports onAdImpression once, later on the main thread. */
    public void reportImpression() {
        if (impressionReported) {
            return;
        }
        impressionReported = true;
        if (adListener != null) {
            StandIn.post(adListener.a::onAdImpression);
        }
    }

    @Override
    public String getAdvertiser() {
        return "Stand-in";
    }

    @Override
    public String getBody() {
        return "Placeholder ad from the stand-in network";
    }

    @Override
    public String getCallToAction() {
        return "Open";
    }

    @Override
    public String getHeadline() {
        return "Test native ad";
    }

    @Override
    public ds getMediaContent() {
        return mediaContent;
    }

    @Override
    public String getPrice() {
        return "Free";
    }

    @Override
    public Double getStarRating() {
        return 4.0;
    }

    @Override
    public String getStore() {
        return "Stand-in store";
    }

    @Override
    public Icon getIcon() {
        return icon;
    }

    /** The icon image. */
    public static final class Icon extends NativeAd.Image {

        private final Drawable drawable;

        public Icon(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    }
}
