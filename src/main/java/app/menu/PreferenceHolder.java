/*
 * Wraps the default SharedPreferences of the given context. They are fetched once in the
 * constructor and exposed through the public preferences field.
 */
package app.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the default shared preferences.
 */
public class PreferenceHolder {

    public SharedPreferences preferences;

    public PreferenceHolder(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }


}
