package app.storage;

import android.content.Context;

import java.util.ArrayList;

/**
 * Lists of times (milliseconds) kept under a key, stored as one comma-separated string.
 */
public class TimingStore extends SharedPrefHelper {

    public TimingStore(String name, Context context) {
        super(name, context);
    }

    /** The stored times in order; an empty list when nothing is stored. */
    public ArrayList<Long> getTimings(String key) {
        ArrayList<Long> timings = new ArrayList<>();
        for (String value : prefs.getString(key, "").split(",")) {
            if (!value.isEmpty()) {
                timings.add(Long.parseLong(value));
            }
        }
        return timings;
    }

    public void saveTimings(String key, ArrayList<Long> timings) {
        StringBuilder joined = new StringBuilder();
        for (Long time : timings) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(time);
        }
        editor.putString(key, joined.toString()).apply();
    }
}
