package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad layer's preferences: unit ids, limits and show times, in the file "default" unless a name
 * is given.
 */
public class SharedPrefHelper {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public SharedPrefHelper(String name, Context context) {
        prefs = context.getSharedPreferences(name == null ? "default" : name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
