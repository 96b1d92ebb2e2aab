// Stand-in for Google Mobile Ads' internal AdListener wrapper (not served here).
package ads.events;

import com.google.android.gms.ads.AdListener;

public final class ao {

    public final AdListener a;

    public ao(AdListener listener) {
        this.a = listener;
    }
}
