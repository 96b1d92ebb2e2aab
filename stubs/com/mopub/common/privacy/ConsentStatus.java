// Stand-in for MoPub's ConsentStatus (discontinued, not served here): the user's consent state.
package com.mopub.common.privacy;

public enum ConsentStatus {
    EXPLICIT_YES("explicit_yes"),
    EXPLICIT_NO("explicit_no"),
    UNKNOWN("unknown");

    private final String value;

    ConsentStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
