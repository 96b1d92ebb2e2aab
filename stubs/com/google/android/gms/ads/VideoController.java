// Stand-in for Google Mobile Ads' VideoController (not served here): the placeholder ads never have video.
package com.google.android.gms.ads;

public class VideoController {

    /** Lock guarding b. */
    public final Object a_4 = new Object();
    /** The remote video controller; null means the ad has no video. */
    public Object b;

    private VideoLifecycleCallbacks callbacks;

    public void b(Object remoteController) {
        synchronized (a_4) {
            b = remoteController;
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
