// Stand-in for Google's Mediation Test Suite (not served here): there is no test suite, launch only logs.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.util.Log;

public final class MediationTestSuite {

    private MediationTestSuite() {
    }

    public static void launch(Context context) {
        Log.i("MediationTestSuite", "No mediation test suite in this build; nothing launched.");
    }
}
