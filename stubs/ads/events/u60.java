// Stand-in for Google Mobile Ads' internal NativeAd implementation (not served here): a placeholder native ad.
package ads.events;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.nativead.NativeAd;

public class u60 extends NativeAd {

    /** The icon image. */
    public final Icon c = new Icon(new ColorDrawable(Color.parseColor("#4CAF50")));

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
    public String a() {
        return "Stand-in";
    }

    @Override
    public String b() {
        return "Placeholder ad from the stand-in network";
    }

    @Override
    public String c() {
        return "Open";
    }

    @Override
    public String d() {
        return "Test native ad";
    }

    @Override
    public ds e() {
        return mediaContent;
    }

    @Override
    public String f() {
        return "Free";
    }

    @Override
    public Double g() {
        return 4.0;
    }

    @Override
    public String h() {
        return "Stand-in store";
    }

    /** NativeAd.Image. */
    public static final class Icon {

        public final Drawable b_3;

        public Icon(Drawable drawable) {
            this.b_3 = drawable;
        }
    }
}
