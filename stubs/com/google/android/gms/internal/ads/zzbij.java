// Stand-in for Google Mobile Ads' internal video options parcel (not served here): a value holder.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoOptions;

public final class zzbij {

    public final boolean startMuted;

    public zzbij(VideoOptions options) {
        this.startMuted = options.getStartMuted();
    }
}
