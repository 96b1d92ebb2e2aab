// Stand-in for Google Mobile Ads' MediaContent (not served here): a native ad's media; the loaded one is ads.events.ds.
package com.google.android.gms.ads;

public interface MediaContent {

    VideoController getVideoController();
}
