// Stand-in for Google Mobile Ads' AdError (not served here): only the readable message.
package com.google.android.gms.ads;

public class AdError {

    /** The message, e.g. "The ad has already been shown." */
    public String b;

    public AdError(String message) {
        this.b = message;
    }
}
