// Stand-in for Play Billing's internal log and response helpers. A service answer carries
// "RESPONSE_CODE" (absent means OK) and "DEBUG_MESSAGE".
package app.google.android.gms.internal.playbilling;

import android.os.Bundle;
import android.util.Log;

public final class LogUtils {

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarning(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            // Returns OK without a log; Play Billing logs a verbose note that it is assuming OK.
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        logWarning(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }
}
