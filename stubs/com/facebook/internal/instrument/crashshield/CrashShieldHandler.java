// Stand-in for the Facebook SDK's CrashShieldHandler (com.facebook.internal.instrument.crashshield):
// isObjectCrashing() disables nothing; handleThrowable() logs the throwable.
package com.facebook.internal.instrument.crashshield;

import android.util.Log;

public final class CrashShieldHandler {
    public static boolean isObjectCrashing(Object o) {
        return false;
    }

    public static void handleThrowable(Throwable t, Object o) {
        Log.e("CrashShield", "callback failed", t);
    }
}
