// Stand-in for Google Mobile Ads' internal native ad options parcel (not served here): a value holder.
package com.google.android.gms.internal.ads;

public final class zzblk {

    public final int version;
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    public final zzbij videoOptions;
    public final boolean customMuteThisAd;
    public final int mediaAspectRatio;

    public zzblk(int version, boolean returnUrlsForImageAssets, int imageOrientation,
                 boolean requestMultipleImages, int adChoicesPlacement, zzbij videoOptions,
                 boolean customMuteThisAd, int mediaAspectRatio) {
        this.version = version;
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = requestMultipleImages;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
        this.customMuteThisAd = customMuteThisAd;
        this.mediaAspectRatio = mediaAspectRatio;
    }
}
