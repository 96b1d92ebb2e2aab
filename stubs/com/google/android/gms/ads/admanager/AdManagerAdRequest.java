// Stand-in for Google Mobile Ads' AdManagerAdRequest (not served here): an AdRequest.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {

    public AdManagerAdRequest(Builder builder) {
        super(builder);
    }

    /** Collects the mediation extras through AdRequest.Builder.addNetworkExtrasBundle. */
    public static class Builder extends AdRequest.Builder {
    }
}
