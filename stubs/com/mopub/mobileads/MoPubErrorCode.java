// Stand-in for MoPub's MoPubErrorCode (discontinued, not served here): error reasons with readable text.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL("No ads found."),
    INTERNAL_ERROR("Unable to serve ad due to invalid internal state.");

    private final String message;

    MoPubErrorCode(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
