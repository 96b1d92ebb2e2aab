// Stand-in for Google Mobile Ads' internal app-open ad manager (not served here): d0 loads a placeholder app-open ad.
package ads.events;

import android.os.RemoteException;

import com.google.android.gms.ads.StandIn;
import com.google.android.gms.internal.ads.zzbdj;

public final class cq {

    private final String adUnitId;
    private xi callback;

    cq(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the orientation; it does not change the placeholder. */
    public void I3(zzbdj orientation) throws RemoteException {
    }

    /** Sets the load callback. */
    public void Z3(xi callback) throws RemoteException {
        this.callback = callback;
    }

    /** Loads; answers later on the main thread. */
    public void d0(sr request) throws RemoteException {
        String error = StandIn.loadError(adUnitId);
        xi target = callback;
        StandIn.post(() -> {
            if (target != null) {
                target.deliver(error);
            }
        });
    }
}
