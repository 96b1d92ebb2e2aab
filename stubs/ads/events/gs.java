// Stand-in for Google Mobile Ads' internal fallback ad loader (not served here): it has no listeners, so a load only logs.
package ads.events;

import android.util.Log;

import com.google.android.gms.ads.AdLoader;

public final class gs implements AdLoader.Core {

    public gs(hs delegate) {
    }

    @Override
    public void load(sr request) {
        Log.w("Ads", "Fallback ad loader: no ad is loaded.");
    }
}
