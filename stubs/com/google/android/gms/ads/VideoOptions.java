// Stand-in for Google Mobile Ads' VideoOptions (not served here): a value holder.
package com.google.android.gms.ads;

public class VideoOptions {

    /** Start muted. */
    public final boolean a;

    public VideoOptions(Builder builder) {
        this.a = builder.a;
    }

    public static class Builder {
        /** Start muted. */
        public boolean a;
    }
}
