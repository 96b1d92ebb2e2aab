/*
 * Application-wide setup. onCreate publishes the instance for getInstance, then initialises
 * consent, ads, notifications and activity tracking, and shows the fixed notification unless it is
 * turned off. It also builds the static authManager that SplashActivity uses for its
 * authentication prompt, choosing it by API level: a keystore-backed implementation from API 23
 * and a mock below that.
 */
package com.velvovia.allemail_common.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.preference.PreferenceManager;

import com.CommonsMultiDexApplication;
import com.velvovia.allemail_common.activity.MainActivity;
import com.velvovia.allemail_common.activity.SplashActivity;
import com.telvirex.instadarkmode.R;

import app.ads.AdManager;
import app.crypto.keystore.Base64Cipher;
import app.crypto.keystore.KeyStoreEncryptor;
import app.gdpr.GdprManager;
import app.menu.PreferenceHolder;
import app.notification.NotificationHelper;
import app.tracker.ActivityTracker;

import co.infinum.goldfinger.AsyncCryptoObjectFactory;
import co.infinum.goldfinger.CrypterProxy;
import co.infinum.goldfinger.CryptoObjectFactory;
import co.infinum.goldfinger.Goldfinger;
import co.infinum.goldfinger.GoldfingerImpl;
import co.infinum.goldfinger.GoldfingerMock;

public class EmailApplication extends CommonsMultiDexApplication {

    public static EmailApplication instance;

    public static Goldfinger authManager = null;
    public SharedPreferences prefs;
    public PreferenceHolder appHelper;

    public static final String TAG = EmailApplication.class.getSimpleName();

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized EmailApplication getInstance() {

        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {

        super.attachBaseContext(base);

        // MultiDex is installed in attachBaseContext so secondary dex files are loaded before
        // onCreate uses their classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Set first so code reached from the initialisers below can already call getInstance.
        instance = this;

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        GdprManager.getInstance().init(this, false);

        Context context = getApplicationContext();

        AdManager.getInstance().initialize(context, false, TAG);

        AdManager.getInstance().setAdContent(getResources().getString(R.string.app_name), getResources().getDrawable(R.drawable.icon), getResources().getColor(R.color.colorBluePrimary));

        // The notification helper is initialised before showFixedNotification below, which relies
        // on it.
        NotificationHelper.getInstance().init(context, R.drawable.icon);

        ActivityTracker.getInstance().register(getApplicationContext(), MainActivity.class, false);

        // A missing preference counts as enabled, so the fixed notification shows on first launch.
        if (prefs.getBoolean(getResources().getString(R.string.fixed_notification_enabled), true)) {

            showFixedNotification();
        }


        context = getApplicationContext();

        // keystore-backed authentication needs API 23, older devices get the fallback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Base64Cipher backup = new Base64Cipher();

            KeyStoreEncryptor encryptor = new KeyStoreEncryptor(context);

            // The keystore encryptor supplies crypto objects through an async factory, and the
            // CrypterProxy wraps a Base64Cipher; both are passed to GoldfingerImpl.
            AsyncCryptoObjectFactory module = new AsyncCryptoObjectFactory(new CryptoObjectFactory(encryptor, null, null));

            CrypterProxy cipherHelper;

            cipherHelper = new CrypterProxy(backup, null, null);

            authManager = new GoldfingerImpl(context, module, cipherHelper);

        } else {

            authManager = new GoldfingerMock();

        }

        appHelper = new PreferenceHolder(getApplicationContext());
    }

    public void showFixedNotification() {

        // The notification carries an intent for SplashActivity, so opening it starts the app from
        // the splash screen.
        NotificationHelper.getInstance().showNotification(
                "All in one messaging app",
                "Click here to open the app\nTo remove this, open settings",
                R.drawable.icon,
                new Intent(getApplicationContext(), SplashActivity.class),
                R.color.white,
                false,
                true,
                NotificationHelper.DEFAULT_FLAGS);
    }
}
