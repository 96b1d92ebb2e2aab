// Stand-in for Google Mobile Ads' internal native AdLoader builder factory (not served here): d() gives a yp.
package ads.events;

import android.content.Context;

public final class yo {

    private final String adUnitId;

    public yo(fp factory, Context context, String adUnitId, p30 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    /** Returns the builder, a yp. */
    public yp d(Context context, boolean unused) {
        return new yp(context, adUnitId);
    }
}
