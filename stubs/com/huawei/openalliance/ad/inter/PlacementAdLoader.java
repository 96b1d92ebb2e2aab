// Stand-in for the Huawei Ads SDK's PlacementAdLoader (Huawei's repository is not reachable here): the placement ad loader.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import h.p.a.a.c9;

public class PlacementAdLoader {

    /** The loading state. */
    public enum c { IDLE, LOADING }

    /** Builder fields, as InstreamAdLoader sets them. */
    public static class Builder {
        public final Context a;
        public String[] b;       // ad unit ids
        public int c;            // ad type
        public boolean d;        // request location
        public boolean e;        // test mode
        public String f;         // request options

        public Builder(Context context) {
            a = context;
        }
    }

    public c a_4 = c.IDLE;
    public Context b;
    public String[] c_3;         // ad unit ids
    public c9 d;                 // told of failures
    public boolean e;            // test mode
    public int f;                // ad type
    public String g;             // request options
    public boolean h_4;          // request location
    public long j;               // load start time

    public PlacementAdLoader(Builder builder, Object extra) {
        b = builder.a;
        c_3 = builder.b;
        f = builder.c;
        h_4 = builder.d;
        e = builder.e;
        g = builder.f;
    }

    /** The load ended with errorCode. */
    public void a(int errorCode) {
        a_4 = c.IDLE;
        if (d != null) {
            d.a(errorCode);
        }
    }
}
