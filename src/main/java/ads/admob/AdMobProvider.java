/*
 * Lazily created single AdMobHelper for the network id "ADMOB". That id is set in init just before
 * the superclass init runs.
 */
package ads.admob;

import android.content.Context;
import android.util.Log;

public class AdMobProvider extends AdMobHelper{
    public static String TAG = "b";
    public static AdMobProvider instance;

    public static AdMobProvider getInstance()
    {
        Log.d(TAG, "getInstance");
        if (instance == null)
            instance = new AdMobProvider();
        return instance;
    }

    @Override
    public void init(Context context, boolean testDevice) {
        adNetworkId = "ADMOB";
        super.init(context, testDevice);
    }

}
