// Stand-in for Google Mobile Ads' LoadAdError (not served here): only the readable message, e.g. "No fill.".
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
