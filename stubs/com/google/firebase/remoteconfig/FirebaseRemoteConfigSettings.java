// Stand-in for Firebase Remote Config's settings and their builder.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        long minimumFetchIntervalInSeconds = 12 * 60 * 60L;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            // Negative seconds are accepted here, while Firebase's builder throws
            // IllegalArgumentException for them.
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
