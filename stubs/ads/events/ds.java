// Stand-in for Google Mobile Ads' internal MediaContent implementation (not served here): never has video.
package ads.events;

import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class ds implements MediaContent {

    public final Source a = new Source();
    public final VideoController b = new VideoController();

    @Override
    public VideoController getVideoController() {
        return b;
    }

    /** The remote media content. */
    public static final class Source {

        /** The remote video controller; null, the placeholder has no video. */
        public Object b() throws RemoteException {
            return null;
        }
    }
}
