/*
 * Handles every broadcast it receives the same way, without checking the intent's action. It turns
 * off the fixed-notification preference, shows a short info toast, then cancels the notification
 * whose id arrives in the "notificationId" extra.
 */
package com.belrivio;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.telvirex.instadarkmode.R;

import androidx.preference.PreferenceManager;

import es.dmoral.toasty.Toasty;

/**
 * Broadcast receiver that listens for notification button clicks.
 * Currently only handles click on cancel button.
 */
public class ButtonReceiver extends BroadcastReceiver {
    public static String logTag = ButtonReceiver.class.getCanonicalName();

    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(logTag, "cancel button clicked");

        // disable the fixed notification
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean(context.getResources().getString(R.string.fixed_notification_enabled), false);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the receiver does not wait on storage.
        preferencesEditor.apply();

        // cancel the relevant notification
        int id = intent.getIntExtra("notificationId", 0);

        Toasty.info(
                context,
                context.getResources().getString(R.string.disabled_fixed_notification),
                Toast.LENGTH_SHORT,
                true
        ).show();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no "notificationId" extra the id falls back to 0, so notification 0 is the one
        // cancelled.
        notificationManager.cancel(id);
    }
}
