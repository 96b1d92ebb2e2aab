// Stand-in for the Facebook SDK's CrashShieldHandler (com.facebook.internal.instrument.crashshield): b() is
// isObjectCrashing, nothing is disabled; a() is handleThrowable, a throwable is logged.
package com.facebook.internal.g0.m;

import android.util.Log;

public final class a {
    public static boolean b(Object o) {
        return false;
    }

    public static void a(Throwable t, Object o) {
        Log.e("CrashShield", "callback failed", t);
    }
}
