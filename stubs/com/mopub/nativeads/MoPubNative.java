// Stand-in for MoPub's MoPubNative (discontinued, not served here): a native request that answers with a placeholder NativeAd.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoPubNative {

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();
    private Map<String, Object> localExtras = new HashMap<>();
    private boolean destroyed;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /** Kept only; in the real SDK the adapters read them. */
    public void setLocalExtras(Map<String, Object> localExtras) {
        this.localExtras = localExtras == null ? new HashMap<>() : new HashMap<>(localExtras);
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        if (renderer != null) {
            renderers.add(renderer);
        }
    }

    /** Answers later on the main thread: onNativeLoad with an ad that renders with the first registered renderer, or onNativeFail. */
    public void makeRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (MoPub.loadsFail || adUnitId == null || adUnitId.isEmpty() || adUnitId.equalsIgnoreCase("NA")) {
                listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            } else if (renderers.isEmpty()) {
                listener.onNativeFail(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
            } else {
                listener.onNativeLoad(new NativeAd(adUnitId, renderers.get(0)));
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
