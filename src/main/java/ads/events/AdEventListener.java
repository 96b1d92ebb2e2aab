/*
 * Callbacks through which an ad session reports each stage of loading its media, from format
 * changes through load start, completion or error, to bytes loaded, reading and load state
 * changes.
 */
package ads.events;

import com.google.android.gms.internal.ads.zzrg;

import java.io.IOException;

public interface AdEventListener {
    void onFormatChanged(AdSession adSession, AdFormat adFormat);

    void onLoadStarted(AdSession adSession, zzrg loadEventInfo, MediaData mediaData);

    void onLoadCompleted(AdSession adSession, zzrg loadEventInfo, MediaData mediaData);

    /**
     * The canceled flag separates an aborted load from a failed one, since both arrive with an
     * IOException.
     */
    void onLoadError(AdSession adSession, AdLoadRequest adRequest, LoadEvent loadEvent, IOException error, boolean canceled);

    void onBytesLoaded(AdSession adSession, int loadCount, long bytesLoaded);

    void onReadingStarted(AdSession adSession, Object output, long timestampMs);

    void onUpstreamDiscarded(AdSession adSession, AdMetadata adMetadata);

    void onLoadStateChanged(AdSession adSession, int state);
}
