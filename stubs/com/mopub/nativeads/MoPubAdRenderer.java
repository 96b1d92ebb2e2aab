// Stand-in for MoPub's MoPubAdRenderer (discontinued, not served here): a renderer, reduced to the layout and view ids it renders into.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
    ViewBinder getViewBinder();
}
