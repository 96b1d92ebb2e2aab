// Stand-in for Google Mobile Ads' AdManagerAdRequest under its obfuscated name (not served here): an AdRequest.
package h.n.b.e.a.t;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public class a extends AdRequest {

    public a(a_2 builder) {
        super(builder);
    }

    /** AdManagerAdRequest.Builder. */
    public static class a_2 extends AdRequest.Builder {

        /** addNetworkExtrasBundle. */
        public a_2 a(Class<?> adapterClass, Bundle extras) {
            addNetworkExtrasBundle(adapterClass, extras);
            return this;
        }
    }
}
