// Stand-in for Google Mobile Ads' AdError (not served here): only the readable message.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    /** The message, e.g. "The ad has already been shown." */
    public String getMessage() {
        return message;
    }
}
