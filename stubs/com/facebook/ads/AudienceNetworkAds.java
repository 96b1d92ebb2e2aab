// Stand-in for Facebook Audience Network's AudienceNetworkAds (not served here): SDK initialisation; contacts nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    /** Set by tests only: when true, every Audience Network load fails with "No fill". */
    public static volatile boolean loadsFail;

    private static volatile boolean initialized;

    private AudienceNetworkAds() {
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /** Completes asynchronously with a successful result. */
        public void initialize() {
            final InitListener l = listener;
            StandIn.post(() -> {
                initialized = true;
                if (l != null) {
                    // Every result here reports success, unlike the Audience Network SDK, which
                    // can report a failed initialisation through isSuccess() and its message.
                    l.onInitialized(new InitResult() {
                        @Override
                        public boolean isSuccess() {
                            return true;
                        }

                        @Override
                        public String getMessage() {
                            return "Initialized";
                        }
                    });
                }
            });
        }
    }
}
