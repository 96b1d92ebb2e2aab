// Stand-in for the Goldfinger interface (co.infinum.goldfinger): canAuthenticate, authenticate, and its nested
// PromptParams, Callback, Reason, Type and Result types.
package co.infinum.goldfinger;

public interface Goldfinger {

    /** Biometric hardware present and at least one biometric enrolled. */
    boolean canAuthenticate();

    /** Shows the system prompt and reports through callback. */
    void authenticate(PromptParams params, Callback callback);

    /** INFO results may come first; then exactly one SUCCESS or ERROR result. */
    interface Callback {
        void onResult(Result result);

        void onError(Exception e);
    }

    /** dialogOwner is the Activity that shows the prompt. */
    final class PromptParams {
        public final Object dialogOwner;
        public final String title;
        public final String description;
        public final String negativeButtonText;
        public final String subtitle;
        public final boolean confirmationRequired;
        public final boolean deviceCredentialsAllowed;

        /** The last argument is unused (callers pass null). */
        public PromptParams(Object dialogOwner, String title, String description, String negativeButtonText,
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
    enum Reason {
        HARDWARE_UNAVAILABLE, UNABLE_TO_PROCESS, TIMEOUT, NO_SPACE, CANCELED, LOCKOUT, VENDOR,
        LOCKOUT_PERMANENT, USER_CANCELED, NO_BIOMETRICS, HW_NOT_PRESENT, NEGATIVE_BUTTON,
        NO_DEVICE_CREDENTIAL, AUTHENTICATION_START, AUTHENTICATION_SUCCESS, AUTHENTICATION_FAIL, UNKNOWN
    }

    /** Kind of a result: INFO keeps the prompt up, SUCCESS and ERROR end it. */
    enum Type { SUCCESS, ERROR, INFO }

    /** A result: its type, its reason and the system's message (may be null). */
    final class Result {
        private final Type type;
        private final Reason reason;
        private final String message;

        public Result(Type type, Reason reason, String message) {
            this.type = type;
            this.reason = reason;
            this.message = message;
        }

        public Type type() {
            return type;
        }

        public Reason reason() {
            return reason;
        }

        public String message() {
            return message;
        }

        @Override
        public String toString() {
            return "Result{" + type + ", " + reason + ", " + message + "}";
        }
    }
}
