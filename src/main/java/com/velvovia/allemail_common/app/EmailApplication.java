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

import g.a.a.e_2;
import g.a.a.f_2;
import g.a.a.i_2;
import g.a.a.l_2;
import g.a.a.m_2;

public class EmailApplication extends CommonsMultiDexApplication {

    public static EmailApplication instance;

    public static i_2 authManager = null;
    public SharedPreferences prefs;
    public PreferenceHolder appHelper;

    public static final String TAG = EmailApplication.class.getSimpleName();

    public static synchronized EmailApplication getInstance() {

        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {

        super.attachBaseContext(base);

        MultiDex.install(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();

        instance = this;

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        GdprManager.getInstance().init(this, false);

        Context context = getApplicationContext();

        AdManager.getInstance().initialize(context, false, TAG);

        AdManager.getInstance().setAdContent(getResources().getString(R.string.app_name), getResources().getDrawable(R.drawable.icon), getResources().getColor(R.color.colorBluePrimary));

        NotificationHelper.getInstance().init(context, R.drawable.icon);

        ActivityTracker.getInstance().register(getApplicationContext(), MainActivity.class, false);

        if (prefs.getBoolean(getResources().getString(R.string.fixed_notification_enabled), true)) {

            showFixedNotification();
        }


        context = getApplicationContext();

        // keystore-backed authentication needs API 23, older devices get the fallback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Base64Cipher backup = new Base64Cipher();

            KeyStoreEncryptor encryptor = new KeyStoreEncryptor(context);

            g.a.a.a module = new g.a.a.a(new f_2(encryptor, null, null));

            e_2 cipherHelper;

            cipherHelper = new e_2(backup, null, null);

            authManager = new l_2(context, module, cipherHelper);

        } else {

            authManager = new m_2();

        }

        appHelper = new PreferenceHolder(getApplicationContext());
    }

    public void showFixedNotification() {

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
