// Stand-in for GoldfingerImpl (g.a.a.l_2): biometric check through BiometricManager/FingerprintManager, prompt through BiometricPrompt (API 28+) or FingerprintManager (API 23-27).
package g.a.a;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

@SuppressWarnings("deprecation")
public class l_2 implements i_2 {
    private final Context context;
    public final a cryptoFactory;
    public final g.a.a.e_2 crypterProxy;
    private Session current;

    public l_2(Context context, a cryptoFactory, g.a.a.e_2 crypterProxy) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.cryptoFactory = cryptoFactory;
        this.crypterProxy = crypterProxy;
    }

    @Override
    public boolean b() {
        if (Build.VERSION.SDK_INT >= 29) {
            BiometricManager manager = context.getSystemService(BiometricManager.class);
            if (manager == null) {
                return false;
            }
            int status = Build.VERSION.SDK_INT >= 30
                    ? manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                    : manager.canAuthenticate();
            return status == BiometricManager.BIOMETRIC_SUCCESS;
        }
        FingerprintManager fingerprints = fingerprintManager();
        return fingerprints != null && fingerprints.isHardwareDetected() && fingerprints.hasEnrolledFingerprints();
    }

    @Override
    public void a(i_2.c params, i_2.b callback) {
        if (current != null) {
            current.cancel();
        }
        Context owner = params.dialogOwner instanceof Context ? (Context) params.dialogOwner : context;
        Session session = new Session(callback);
        current = session;
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                showPrompt(owner, params, session);
            } else {
                FingerprintManager fingerprints = fingerprintManager();
                if (fingerprints == null) {
                    session.result(i_2.Type.ERROR, i_2.d_2.HW_NOT_PRESENT, null);
                    return;
                }
                fingerprints.authenticate(null, session.signal, 0, new FingerprintCallback(session),
                        new Handler(Looper.getMainLooper()));
            }
            session.result(i_2.Type.INFO, i_2.d_2.AUTHENTICATION_START, null);
        } catch (RuntimeException e) {
            session.finished = true;
            callback.a(e);
        }
    }

    private void showPrompt(Context owner, i_2.c params, Session session) {
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(owner).setTitle(params.title);
        if (params.subtitle != null) {
            builder.setSubtitle(params.subtitle);
        }
        if (params.description != null) {
            builder.setDescription(params.description);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setConfirmationRequired(params.confirmationRequired);
        }
        if (params.deviceCredentialsAllowed && Build.VERSION.SDK_INT >= 29) {
            builder.setDeviceCredentialAllowed(true);
        } else {
            String text = params.negativeButtonText != null ? params.negativeButtonText : "Cancel";
            // The negative button counts as the user cancelling.
            builder.setNegativeButton(text, owner.getMainExecutor(),
                    (dialog, which) -> session.result(i_2.Type.ERROR, i_2.d_2.USER_CANCELED, null));
        }
        builder.build().authenticate(session.signal, owner.getMainExecutor(), new PromptCallback(session));
    }

    private FingerprintManager fingerprintManager() {
        return context.getSystemService(FingerprintManager.class);
    }

    /** BiometricPrompt and FingerprintManager share these error codes. */
    static i_2.d_2 reasonOf(int errorCode) {
        switch (errorCode) {
            case 1: return i_2.d_2.HARDWARE_UNAVAILABLE;
            case 2: return i_2.d_2.UNABLE_TO_PROCESS;
            case 3: return i_2.d_2.TIMEOUT;
            case 4: return i_2.d_2.NO_SPACE;
            case 5: return i_2.d_2.CANCELED;
            case 7: return i_2.d_2.LOCKOUT;
            case 8: return i_2.d_2.VENDOR;
            case 9: return i_2.d_2.LOCKOUT_PERMANENT;
            case 10: return i_2.d_2.USER_CANCELED;
            case 11: return i_2.d_2.NO_BIOMETRICS;
            case 12: return i_2.d_2.HW_NOT_PRESENT;
            case 13: return i_2.d_2.USER_CANCELED; // negative button
            case 14: return i_2.d_2.NO_DEVICE_CREDENTIAL;
            default: return i_2.d_2.UNKNOWN;
        }
    }

    /** One authentication; after its SUCCESS or ERROR result, later callbacks are ignored. */
    static final class Session {
        final i_2.b callback;
        final CancellationSignal signal = new CancellationSignal();
        boolean finished;

        Session(i_2.b callback) {
            this.callback = callback;
        }

        void result(i_2.Type type, i_2.d_2 reason, CharSequence message) {
            if (finished) {
                return;
            }
            if (type != i_2.Type.INFO) {
                finished = true;
            }
            callback.b(new i_2.e_2(type, reason, message == null ? null : message.toString()));
        }

        void cancel() {
            finished = true;
            signal.cancel();
        }
    }

    static final class PromptCallback extends BiometricPrompt.AuthenticationCallback {
        private final Session session;

        PromptCallback(Session session) {
            this.session = session;
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            session.result(i_2.Type.SUCCESS, i_2.d_2.AUTHENTICATION_SUCCESS, null);
        }

        @Override
        public void onAuthenticationFailed() {
            session.result(i_2.Type.INFO, i_2.d_2.AUTHENTICATION_FAIL, null);
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            session.result(i_2.Type.INFO, i_2.d_2.UNKNOWN, helpString);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            session.result(i_2.Type.ERROR, reasonOf(errorCode), errString);
        }
    }

    static final class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
        private final Session session;

        FingerprintCallback(Session session) {
            this.session = session;
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            session.result(i_2.Type.SUCCESS, i_2.d_2.AUTHENTICATION_SUCCESS, null);
        }

        @Override
        public void onAuthenticationFailed() {
            session.result(i_2.Type.INFO, i_2.d_2.AUTHENTICATION_FAIL, null);
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            session.result(i_2.Type.INFO, i_2.d_2.UNKNOWN, helpString);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            session.result(i_2.Type.ERROR, reasonOf(errorCode), errString);
        }
    }
}
