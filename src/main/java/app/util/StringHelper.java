package app.util;

import app.ads.AdManager;

/**
 * Builds the ad layer's log lines.
 */
public class StringHelper {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Appends the value and logs the line under the tag, through the ad layer's log. */
    public static void appendAndLog(int value, StringBuilder line, String tag) {
        line.append(value);
        AdManager.log(tag, line.toString());
    }
}
