// Stand-in for MoPub's MoPub SDK entry point (discontinued, not served here): nothing in the app initialises it, so it stays uninitialised.
package com.mopub.common;

import com.mopub.common.privacy.PersonalInfoManager;

public final class MoPub {
    /** Set by tests only: when true, every MoPub load fails with NETWORK_NO_FILL. */
    public static volatile boolean loadsFail;

    private MoPub() {
    }

    public static boolean isSdkInitialized() {
        return false;
    }

    /** Null while the SDK is not initialised, which here is always; callers then skip consent. */
    public static PersonalInfoManager getPersonalInformationManager() {
        return null;
    }
}
