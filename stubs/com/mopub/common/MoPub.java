// Stand-in for MoPub's MoPub SDK entry point (discontinued, not served here): initialising it contacts nothing.
package com.mopub.common;

import android.content.Context;

import com.mopub.common.privacy.PersonalInfoManager;

public final class MoPub {
    /** Set by tests only: when true, every MoPub load fails with no fill. */
    public static volatile boolean loadsFail;

    private static volatile boolean initialized;

    private MoPub() {
    }

    /** Done at once: the stand-in has nothing to set up. */
    public static void initializeSdk(Context context) {
        initialized = true;
    }

    public static boolean isSdkInitialized() {
        return initialized;
    }

    /** Null: the stand-in keeps no consent state, so callers skip consent. */
    public static PersonalInfoManager getPersonalInformationManager() {
        return null;
    }
}
