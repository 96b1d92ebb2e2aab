// Stand-in for the Facebook SDK's Validate (com.facebook.internal): sdkInitialized() checks that the SDK was
// initialised; this stand-in needs no initialisation.
package com.facebook.internal;

public final class Validate {
    public static void sdkInitialized() {
    }
}
