// Stand-in for Google Mobile Ads' internal native AdLoader builder (not served here): collects the listeners and loads a placeholder u60.
package ads.events;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandIn;
import com.google.android.gms.internal.ads.zzblk;

public final class yp {

    private final Context context;
    private final String adUnitId;
    private v60 nativeListener;
    private ao adListener;

    yp(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** forNativeAd. */
    public void l5(v60 listener) throws RemoteException {
        nativeListener = listener;
    }

    /** withAdListener. */
    public void B3(ao listener) throws RemoteException {
        adListener = listener;
    }

    /** withNativeAdOptions; the options do not change the placeholder. */
    public void C3(zzblk options) throws RemoteException {
    }

    /** build. */
    public AdLoader.Core p() throws RemoteException {
        v60 loaded = nativeListener;
        ao events = adListener;
        return request -> load(loaded, events);
    }

    /** Answers later on the main thread: the ad to the native listener, then onAdLoaded. */
    private void load(v60 loaded, ao events) {
        String error = StandIn.loadError(adUnitId);
        StandIn.post(() -> {
            if (error != null) {
                if (events != null) {
                    events.a.onAdFailedToLoad(new LoadAdError(error));
                }
                return;
            }
            u60 ad = new u60(events);
            if (loaded != null) {
                loaded.a.onNativeAdLoaded(ad);
            }
            if (events != null) {
                events.a.onAdLoaded();
            }
        });
    }
}
