// Stand-in for Goldfinger's authenticator interface (g.a.a.i_2): "can authenticate", "authenticate", and its nested callback, prompt-params, reason and result types.
package g.a.a;

public interface i_2 {

    /** canAuthenticate(): biometric hardware present and at least one biometric enrolled. */
    boolean b();

    /** authenticate(params, callback): shows the system prompt and reports through callback. */
    void a(c params, b callback);

    /** Callback: INFO results may come first; then exactly one SUCCESS or ERROR result. */
    interface b {
        void b(e_2 result);

        void a(Exception e);
    }

    /** PromptParams. dialogOwner is the Activity that shows the prompt. */
    final class c {
        public final Object dialogOwner;
        public final String title;
        public final String description;
        public final String negativeButtonText;
        public final String subtitle;
        public final boolean confirmationRequired;
        public final boolean deviceCredentialsAllowed;

        /** The last argument is unused (callers pass null). */
        public c(Object dialogOwner, String title, String description, String negativeButtonText,
                 String subtitle, boolean confirmationRequired, boolean deviceCredentialsAllowed, Object unused) {
            this.dialogOwner = dialogOwner;
            this.title = title;
            this.description = description;
            this.negativeButtonText = negativeButtonText;
            this.subtitle = subtitle;
            this.confirmationRequired = confirmationRequired;
            this.deviceCredentialsAllowed = deviceCredentialsAllowed;
        }
    }

    /** Reason of a result. */
    enum d_2 {
        HARDWARE_UNAVAILABLE, UNABLE_TO_PROCESS, TIMEOUT, NO_SPACE, CANCELED, LOCKOUT, VENDOR,
        LOCKOUT_PERMANENT, USER_CANCELED, NO_BIOMETRICS, HW_NOT_PRESENT, NEGATIVE_BUTTON,
        NO_DEVICE_CREDENTIAL, AUTHENTICATION_START, AUTHENTICATION_SUCCESS, AUTHENTICATION_FAIL, UNKNOWN
    }

    /** Kind of a result: INFO keeps the prompt up, SUCCESS and ERROR end it. */
    enum Type { SUCCESS, ERROR, INFO }

    /** Result: a = type, b = reason, c = message (may be null). */
    final class e_2 {
        public final Type a;
        public final d_2 b;
        public final String c;

        public e_2(Type type, d_2 reason, String message) {
            this.a = type;
            this.b = reason;
            this.c = message;
        }

        @Override
        public String toString() {
            return "Result{" + a + ", " + b + ", " + c + "}";
        }
    }
}
