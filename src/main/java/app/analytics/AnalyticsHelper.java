package app.analytics;

import android.util.Log;

import java.util.Map;

/**
 * The app's event log: each event with its parameters goes to the device log under the tag
 * "Analytics".
 */
public class AnalyticsHelper {
    public static final String TAG = "Analytics";
    private static AnalyticsHelper instance;

    public static synchronized AnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    public void logEvent(String name, Map<String, String> params) {
        Log.i(TAG, params == null ? name : name + " " + params);
    }

    public void logException(String where, Exception e) {
        Log.w(TAG, where, e);
    }
}
