// Stand-in for Google Mobile Ads' AdapterStatus (not served here).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {

    String getDescription();

    /** Initialisation latency in ms. */
    int getLatency();
}
