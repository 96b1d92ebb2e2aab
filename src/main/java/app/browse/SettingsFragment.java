/*
 * Settings screen built from the root preference XML, with click and change listeners attached in
 * onCreate. Link items open the privacy policy page, the about page or a store page. The password
 * switch relies on the application's auth manager or starts PIN setup, and it clears the stored
 * PIN when turned off. The location switch requests coarse location permission when it is missing.
 * The fixed-notification switch shows or cancels the persistent notification. Every change
 * listener returns true, so each switch keeps its new value.
 */
package app.browse;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.velvovia.allemail_common.activity.PinLockActivity;
import com.velvovia.allemail_common.app.EmailApplication;
import com.telvirex.instadarkmode.R;

import app.notification.NotificationHelper;
import app.utils.AppUtils;

/**
 * Main settings fragment, built on PreferenceFragmentCompat.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs onCreatePreferences, so the findPreference lookups below only work
        // after it. Each key looked up here must exist in root_preferences.
        super.onCreate(savedInstanceState);
        //for all the clickable menu items in preference fragment
        Preference privacyPolicy = findPreference(getString(R.string.privacy_policy));
        privacyPolicy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Context context = requireContext();
                AppUtils.openUrl(context, context.getResources().getString(R.string.privacy_policy_url), true);
                // Returning false reports the click as not consumed, so the preference's own
                // default click handling still runs.
                return false;
            }
        });
        Preference aboutUs =  findPreference(getString(R.string.setting_about_us));
        aboutUs.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Context context = requireContext();
                AppUtils.openUrl(context, context.getResources().getString(R.string.about_us_url), true);
                return false;
            }
        });

        Preference proVersion =  findPreference(getString(R.string.pro_version));
        proVersion.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The store page opened here is for a fixed package id written in code, not one
                // read from resources.
                AppUtils.openStorePage(requireContext(), "com.example.promail");
                return false;
            }
        });
        findPreference(getString(R.string.password_enabled)).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean passwordEnabled = (boolean) newValue;
                if (passwordEnabled) {
                    // PinLockActivity opens only when authManager is null or canAuthenticate() is
                    // false; otherwise a message is shown and no PIN is set here.
                    if (EmailApplication.authManager != null && EmailApplication.authManager.canAuthenticate()) {
                        es.dmoral.toasty.Toasty.success(getActivity(), "Protection enabled!").show();
                    }else {
                        Intent intent = new Intent(getActivity(), PinLockActivity.class);
                        startActivity(intent);//for password locking
                    }

                } else {
                    es.dmoral.toasty.Toasty.info(getActivity(), "Password protection Disabled").show();
                    SharedPreferences sharedPreferences = PreferenceManager
                            .getDefaultSharedPreferences(getActivity().getApplicationContext());
                    // Turning protection off removes the stored PIN from the default shared
                    // preferences, so no old PIN remains.
                    sharedPreferences.edit().remove("LOGIN_PIN")
                            .apply();
                }
                // Returning true saves the switch as on right away, even while PIN setup is still
                // open in PinLockActivity.
                return true;
            }
        });

        findPreference(getString(R.string.location_enabled)).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean locationEnabled = (boolean) newValue;
                if(locationEnabled){
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // The result for request code 101 goes to the hosting activity's
                        // permission callback. The switch stays on even if the user denies the
                        // permission.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                    }
                }else{
                    es.dmoral.toasty.Toasty.info(requireContext(), "Location Disabled").show();
                }
                return true;
            }
        });


        findPreference(getString(R.string.fixed_notification_enabled)).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean isFixedNotificationEnabled = (boolean) newValue;
                if(isFixedNotificationEnabled){
                    EmailApplication emailapp = EmailApplication.getInstance();
                    // The application object builds and posts the persistent notification.
                    emailapp.showFixedNotification();
                }else{
                    NotificationManager notificationManager = (NotificationManager) NotificationHelper.getInstance().context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // NotificationManager.cancel matches by id with a null tag, so NOTIFICATION_ID must
                    // equal the id the fixed notification was posted with.
                    notificationManager.cancel(NotificationHelper.NOTIFICATION_ID);
                }
                return true;
            }
        });



    }



}
