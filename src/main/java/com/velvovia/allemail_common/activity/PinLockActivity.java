/*
 * Guards entry to HomeActivity with a four-digit PIN. With no "LOGIN_PIN" preference, the first
 * completed entry is hashed by hashPin and stored as the new PIN. Otherwise each entry is checked
 * against the stored value: a match opens HomeActivity, and a miss shows a red error and clears
 * the input. One prefsEditor is shared by the listener and by onDestroy, which turns the password
 * option off again when the screen closes without a stored PIN.
 */
package com.velvovia.allemail_common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.telvirex.instadarkmode.R;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PinLockActivity extends AppCompatActivity {

    public PinLockView pinLockView;
    public IndicatorDots indicatorDots;
    public TextView messageView;
    public int pinLength = 4;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onBackPressed() {

        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // One editor is created here and reused for every write in this activity.
        prefsEditor = prefs.edit();

        // Must come before setContentView, since window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_pinlock);

        pinLockView = findViewById(R.id.pin_lock_view);

        indicatorDots = findViewById(R.id.indicator_dots);

        messageView = findViewById(R.id.msg);

        // The prompt depends on whether a PIN already exists: set one, or enter it.
        if (!prefs.contains("LOGIN_PIN")) {

            messageView.setText(R.string.set_password_msg);

        } else {

            messageView.setText(R.string.enter_password_msg);
        }

        pinLockView.attachIndicatorDots(indicatorDots);

        pinLockView.setPinLockListener(pinListener);

        // The view calls onComplete once this many digits are typed.
        pinLockView.setPinLength(pinLength);

        pinLockView.setTextColor(ContextCompat.getColor(this, R.color.colorDarkGrey));

        indicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FIXED);
    }

    @Override
    public void onDestroy() {

        // no PIN was created, so the password option is switched off again
        if (!prefs.contains("LOGIN_PIN")) {

            prefsEditor.remove(getResources().getString(R.string.password_enabled));

            prefsEditor.apply();
        }

        super.onDestroy();
    }

    /**
     * The PIN is kept as "salt:hash", a PBKDF2 hash of it with that salt; a null salt makes a new one.
     */
    public static String hashPin(String pin, String salt) {
        try {
            // A fresh salt is 16 random bytes in Base64 without line breaks, which is 24
            // characters; Base64 never contains ':', so the first colon in the stored string
            // always separates salt from hash.
            if (salt == null) {
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                salt = Base64.encodeToString(bytes, Base64.NO_WRAP);
            }
            // PBKDF2 runs 10000 iterations for a 256-bit key, giving 32 bytes that encode to 44
            // characters, so a new stored value is 24 + 1 + 44 = 69 characters.
            PBEKeySpec spec = new PBEKeySpec(pin.toCharArray(), Base64.decode(salt, Base64.NO_WRAP), 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return salt + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Algorithm errors surface unchecked, so callers need no checked-exception handling.
            throw new IllegalStateException(e);
        }
    }

    public PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {

            Log.d("PinLockActivity", "Pin complete");

            final Context context = getApplicationContext();

            if (!prefs.contains("LOGIN_PIN")) {

                // A first entry is saved as a freshly salted hash, and apply writes it in the
                // background.
                prefsEditor.putString("LOGIN_PIN", hashPin(pin, null));

                prefsEditor.apply();

                es.dmoral.toasty.Toasty.success(PinLockActivity.this, "Pin created successfully!").show();

                startActivity(new Intent(context, HomeActivity.class));

                // Finishing removes this screen, so going back from HomeActivity does not return
                // to it.
                finish();

            } else {

                // a PIN kept by an earlier version is plain, and is hashed once it is entered right
                String stored = prefs.getString("LOGIN_PIN", "xxxx");
                // For a hashed value, the entered PIN is rehashed with the salt before the colon
                // and the whole "salt:hash" strings are compared; the same PIN and salt always
                // give the same hash.
                int colon = stored.indexOf(':');

                if (colon < 0 ? pin.equals(stored) : hashPin(pin, stored.substring(0, colon)).equals(stored)) {

                    if (colon < 0) {
                        // A fresh salt replaces the plain value, so later checks take the hashed
                        // branch.
                        prefsEditor.putString("LOGIN_PIN", hashPin(pin, null)).apply();
                    }

                    messageView.setText(R.string.right_password_msg);

                    startActivity(new Intent(context, HomeActivity.class));

                    finish();

                } else {

                    messageView.setText(R.string.wrong_password_msg);

                    messageView.setTextColor(getResources().getColor(R.color.colorRedPrimary));

                    // The typed digits are cleared for another try, and the red text stays until
                    // onPinChange runs.
                    pinLockView.resetPinLockView();
                }
            }
        }

        @Override
        public void onEmpty() {
            Log.d("PinLockActivity", "Pin empty");
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {

            Log.d("PinLockActivity", "Pin changed, new length " + pinLength);

            messageView.setText("");

            // Typing again clears the error and restores the grey that a wrong entry replaced with
            // red.
            messageView.setTextColor(getResources().getColor(R.color.colorDarkGrey));
        }
    };
}
