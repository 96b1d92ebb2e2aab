// Stand-in for Google Mobile Ads' internal main-thread handler holder (not served here).
package ads.events;

import android.os.Handler;
import android.os.Looper;

public final class hd0 {

    public static final Handler b = new Handler(Looper.getMainLooper());
}
