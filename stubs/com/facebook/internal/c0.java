// Stand-in for the Facebook SDK's Validate: h() is sdkInitialized(); this stand-in needs no initialisation.
package com.facebook.internal;

public final class c0 {
    public static void h() {
    }
}
