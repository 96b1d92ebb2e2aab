// Stand-in for Google Mobile Ads' LoadAdError (not served here): only the readable message.
package com.google.android.gms.ads;

public class LoadAdError {

    /** The message, e.g. "No fill." */
    public String b;

    public LoadAdError(String message) {
        this.b = message;
    }
}
