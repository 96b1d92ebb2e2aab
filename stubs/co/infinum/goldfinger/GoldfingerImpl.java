// Stand-in for Goldfinger's GoldfingerImpl (co.infinum.goldfinger): biometric check through BiometricManager/FingerprintManager, prompt through BiometricPrompt (API 28+) or FingerprintManager (API 23-27).
package co.infinum.goldfinger;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

/**
 * Uses the platform BiometricPrompt on API 28 and up and FingerprintManager below, while
 * Goldfinger prompts through the androidx biometric library.
 */
@SuppressWarnings("deprecation")
public class GoldfingerImpl implements Goldfinger {
    private final Context context;
    /**
     * These two fields are held but not used, since this stub offers no encrypt or decrypt;
     * Goldfinger builds CryptoObjects from these factories and crypters.
     */
    public final AsyncCryptoObjectFactory cryptoFactory;
    public final CrypterProxy crypterProxy;
    private Session current;

    public GoldfingerImpl(Context context, AsyncCryptoObjectFactory cryptoFactory, CrypterProxy crypterProxy) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.cryptoFactory = cryptoFactory;
        this.crypterProxy = crypterProxy;
    }

    @Override
    public boolean canAuthenticate() {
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
    public void authenticate(PromptParams params, Callback callback) {
        if (current != null) {
            current.cancel();
        }
        // A dialogOwner that is not a Context, such as a Fragment, falls back to the application
        // context; Goldfinger takes a FragmentActivity or Fragment as owner.
        Context owner = params.dialogOwner instanceof Context ? (Context) params.dialogOwner : context;
        Session session = new Session(callback);
        current = session;
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                showPrompt(owner, params, session);
            } else {
                FingerprintManager fingerprints = fingerprintManager();
                if (fingerprints == null) {
                    session.result(Type.ERROR, Reason.HW_NOT_PRESENT, null);
                    return;
                }
                fingerprints.authenticate(null, session.signal, 0, new FingerprintCallback(session),
                        new Handler(Looper.getMainLooper()));
            }
            session.result(Type.INFO, Reason.AUTHENTICATION_START, null);
        } catch (RuntimeException e) {
            session.finished = true;
            callback.onError(e);
        }
    }

    private void showPrompt(Context owner, PromptParams params, Session session) {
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
                    (dialog, which) -> session.result(Type.ERROR, Reason.USER_CANCELED, null));
        }
        builder.build().authenticate(session.signal, owner.getMainExecutor(), new PromptCallback(session));
    }

    private FingerprintManager fingerprintManager() {
        return context.getSystemService(FingerprintManager.class);
    }

    /** BiometricPrompt and FingerprintManager share these error codes. */
    static Reason reasonOf(int errorCode) {
        switch (errorCode) {
            case 1: return Reason.HARDWARE_UNAVAILABLE;
            case 2: return Reason.UNABLE_TO_PROCESS;
            case 3: return Reason.TIMEOUT;
            case 4: return Reason.NO_SPACE;
            case 5: return Reason.CANCELED;
            case 7: return Reason.LOCKOUT;
            case 8: return Reason.VENDOR;
            case 9: return Reason.LOCKOUT_PERMANENT;
            case 10: return Reason.USER_CANCELED;
            case 11: return Reason.NO_BIOMETRICS;
            case 12: return Reason.HW_NOT_PRESENT;
            // The negative button gives USER_CANCELED here, as its listener in showPrompt does, so
            // NEGATIVE_BUTTON never appears; Goldfinger reports NEGATIVE_BUTTON for it.
            case 13: return Reason.USER_CANCELED; // negative button
            case 14: return Reason.NO_DEVICE_CREDENTIAL;
            default: return Reason.UNKNOWN;
        }
    }

    /** One authentication; after its SUCCESS or ERROR result, later callbacks are ignored. */
    static final class Session {
        final Callback callback;
        final CancellationSignal signal = new CancellationSignal();
        boolean finished;

        Session(Callback callback) {
            this.callback = callback;
        }

        void result(Type type, Reason reason, CharSequence message) {
            if (finished) {
                return;
            }
            if (type != Type.INFO) {
                finished = true;
            }
            callback.onResult(new Result(type, reason, message == null ? null : message.toString()));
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
            session.result(Type.SUCCESS, Reason.AUTHENTICATION_SUCCESS, null);
        }

        @Override
        public void onAuthenticationFailed() {
            session.result(Type.INFO, Reason.AUTHENTICATION_FAIL, null);
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            session.result(Type.INFO, Reason.UNKNOWN, helpString);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            session.result(Type.ERROR, reasonOf(errorCode), errString);
        }
    }

    static final class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
        private final Session session;

        FingerprintCallback(Session session) {
            this.session = session;
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            session.result(Type.SUCCESS, Reason.AUTHENTICATION_SUCCESS, null);
        }

        @Override
        public void onAuthenticationFailed() {
            session.result(Type.INFO, Reason.AUTHENTICATION_FAIL, null);
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            session.result(Type.INFO, Reason.UNKNOWN, helpString);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            session.result(Type.ERROR, reasonOf(errorCode), errString);
        }
    }
}
