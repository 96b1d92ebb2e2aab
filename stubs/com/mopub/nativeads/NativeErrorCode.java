// Stand-in for MoPub's NativeErrorCode (discontinued, not served here): why a native request failed.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL("No ads found."),
    NATIVE_RENDERER_CONFIGURATION_ERROR("No ad renderer was registered.");

    private final String message;

    NativeErrorCode(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
