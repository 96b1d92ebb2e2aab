package com.talmetec;

import android.util.Log;

/**
 * Back handling of the debug screens: it only records the key press, so the screen stays open.
 */
public class BackPressHandler {

    public static void handle() {
        Log.d(DebugAnalayticsActivity.logTag, "back pressed");
    }
}
