// Stand-in for Google Mobile Ads' MobileAds (not served here): initialisation completes at once with one ready adapter.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {

    /** Set by tests only: while true every ad load fails with "No fill.". */
    public static volatile boolean loadsFail;

    private static volatile InitializationStatus status;
    private static volatile RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Completes later on the main thread; the status is available from then on. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandIn.post(() -> {
            AdapterStatus ready = new AdapterStatus() {
                @Override
                public String getDescription() {
                    return "Ready";
                }

                @Override
                public int getLatency() {
                    return 0;
                }
            };
            Map<String, AdapterStatus> adapters =
                    Collections.singletonMap("com.google.android.gms.ads.MobileAds", ready);
            InitializationStatus completed = () -> adapters;
            status = completed;
            if (listener != null) {
                listener.onInitializationComplete(completed);
            }
        });
    }

    /** Null until initialize has completed. */
    public static InitializationStatus getInitializationStatus() {
        return status;
    }
}
