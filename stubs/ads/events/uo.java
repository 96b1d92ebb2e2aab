// Stand-in for Google Mobile Ads' internal app-open ad manager factory (not served here): d() gives a cq.
package ads.events;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbdd;

public final class uo {

    private final String adUnitId;

    public uo(fp factory, Context context, zzbdd adSize, String adUnitId, p30 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    /** Returns the ad manager, a cq. */
    public cq d(Context context, boolean unused) {
        return new cq(adUnitId);
    }
}
