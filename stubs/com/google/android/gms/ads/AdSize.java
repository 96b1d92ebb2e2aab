// Stand-in for Google Mobile Ads' AdSize (not served here): a banner size in dp.
package com.google.android.gms.ads;

public class AdSize {

    /** 320 x 50 dp banner. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** Invalid size (0 x 0). */
    public static final AdSize INVALID = new AdSize(0, 0);

    final int width;
    final int height;
    /** Adaptive banner flag. */
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
