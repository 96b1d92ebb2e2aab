/*
 * Follows app start-up from the launcher. With no password set, the splash screen goes home. When
 * biometrics are available it runs a biometric prompt with a retry button; otherwise it hands off
 * to the PIN lock screen, which creates a PIN on first use and checks it afterwards. The file also
 * checks the fixed notification posted at start and the receiver that cancels it. passwordOn and
 * biometrics set the preference and the biometric shadow, so they are called before startSplash.
 */
package com.velvovia.allemail_common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.ads.AdManager;
import app.ads.AdTestSupport;
import app.billing.BillingManager;

import com.andrognito.pinlockview.PinLockView;
import com.belrivio.ButtonReceiver;
import com.telvirex.instadarkmode.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private SplashActivity startSplash() {
        // The splash is built from the app's own launcher intent, as if started from the home
        // screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private Intent nextScreen() {
        return AdTestSupport.nextScreen(app);
    }

    /**
     * Taps the keypad button labelled with each character of keys, in order.
     */
    private static void press(PinLockView keypad, String keys) {
        for (char key : keys.toCharArray()) {
            AdTestSupport.findButton(keypad, String.valueOf(key)).performClick();
        }
    }

    private void passwordOn() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.password_enabled), true).commit();
    }

    private void biometrics(boolean available) {
        ShadowBiometricManager manager = Shadow.extract(app.getSystemService(BiometricManager.class));
        manager.setCanAuthenticate(available);
    }

    @Test
    public void withoutPasswordTheSplashGoesHome() {
        SplashActivity splash = startSplash();
        // With no ad config, the network order is just ADMANAGER, and billing is not ready.
        assertEquals(Arrays.asList("ADMANAGER"), AdManager.networkOrder);
        assertFalse(BillingManager.getInstance().ready);

        Intent next = nextScreen();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void biometricPromptGoesHomeOrOffersRetry() {
        passwordOn();
        biometrics(true);
        SplashActivity splash = startSplash();
        // After seven seconds of looper time the prompt is still open, so the retry button stays
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        View retry = splash.findViewById(R.id.retry_auth);
        assertEquals(View.GONE, retry.getVisibility());

        ShadowBiometricPrompt.cancelCurrentSession();
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled prompt shows the retry button. Tapping it hides the button again, and a
        // later successful authentication goes home.
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void pinIsSetOnceThenChecked() {
        passwordOn();
        biometrics(false);
        startSplash();
        // With the password on and no biometrics, the splash hands off to the PIN lock screen.
        Intent lock = nextScreen();
        assertEquals(PinLockActivity.class.getName(), lock.getComponent().getClassName());

        // The first PinLockActivity asks for a new PIN, and entering four digits creates it and
        // goes home.
        PinLockActivity first = Robolectric.buildActivity(PinLockActivity.class, lock).setup().get();
        assertEquals(app.getString(R.string.set_password_msg), ((TextView) first.findViewById(R.id.msg)).getText().toString());
        press(first.findViewById(R.id.pin_lock_view), "1234");
        assertEquals("Pin created successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The saved LOGIN_PIN does not hold the entered digits as plain text.
        assertFalse(prefs.getString("LOGIN_PIN", "").contains("1234"));

        PinLockActivity later = Robolectric.buildActivity(PinLockActivity.class, lock).setup().get();
        TextView message = later.findViewById(R.id.msg);
        assertEquals(app.getString(R.string.enter_password_msg), message.getText().toString());
        press(later.findViewById(R.id.pin_lock_view), "1111");
        // A wrong PIN shows the error message in red and keeps the screen open for another try.
        assertEquals(app.getString(R.string.wrong_password_msg), message.getText().toString());
        assertEquals(app.getColor(R.color.colorRedPrimary), message.getCurrentTextColor());
        assertFalse(later.isFinishing());
        press(later.findViewById(R.id.pin_lock_view), "1234");
        assertEquals(HomeActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());

        // A plain-text PIN written directly is still accepted, and after the match the stored
        // value no longer contains those digits.
        prefs.edit().putString("LOGIN_PIN", "4321").commit();
        PinLockActivity earlier = Robolectric.buildActivity(PinLockActivity.class, lock).setup().get();
        press(earlier.findViewById(R.id.pin_lock_view), "4321");
        assertEquals(HomeActivity.class.getName(), shadowOf(earlier).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.getString("LOGIN_PIN", "").contains("4321"));
    }

    @Test
    public void fixedNotificationOpensTheSplashAndItsCancelTurnsItOff() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Exactly one notification is already posted, with no setup in this test.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The notification's first action carries an intent that targets ButtonReceiver.
        Intent cancel = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(ButtonReceiver.class.getName(), cancel.getComponent().getClassName());
        // Delivering that intent directly cancels the notification, switches the preference off
        // and shows a toast.
        new ButtonReceiver().onReceive(app, cancel);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.fixed_notification_enabled), true));
        assertNotNull(ShadowToast.getLatestToast());
    }
}
