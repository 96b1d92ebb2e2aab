// Stand-in for Google Mobile Ads' AdRequest (not served here): holds the mediation extras bundles.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import ads.events.sr;

public class AdRequest {

    /** The request data handed to the loaders. */
    public final sr a_4;

    public AdRequest(Builder builder) {
        this.a_4 = new sr(builder.networkExtras);
    }

    public sr a() {
        return a_4;
    }

    public static class Builder {

        final Map<Class<?>, Bundle> networkExtras = new LinkedHashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }
    }
}
