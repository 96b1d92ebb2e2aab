// Stand-in for Play Core's internal logger: String.format-style messages to Logcat under one tag.
package app.google.play.core.api.internal;

import android.util.Log;

import java.util.Locale;

public class PlayCoreLogger {
    private final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        Log.i(tag, String.format(Locale.US, format, args));
    }

    public void error(String format, Object... args) {
        Log.e(tag, String.format(Locale.US, format, args));
    }
}
