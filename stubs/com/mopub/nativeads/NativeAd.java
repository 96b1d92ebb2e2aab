// Stand-in for MoPub's NativeAd (discontinued, not served here): a placeholder native ad that renders into its renderer's layout.
package com.mopub.nativeads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class NativeAd {
    private static final int IMAGE_COLOR = 0xFF1B8BD0;

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    private final String adUnitId;
    private final MoPubAdRenderer renderer;
    private MoPubNativeEventListener eventListener;
    private boolean impressionRecorded;
    private boolean destroyed;

    public NativeAd(String adUnitId, MoPubAdRenderer renderer) {
        this.adUnitId = adUnitId;
        this.renderer = renderer;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MoPubAdRenderer getMoPubAdRenderer() {
        return renderer;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        eventListener = listener;
    }

    /** Inflates the renderer's layout (not attached to parent). */
    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(renderer.getViewBinder().layoutId, parent, false);
    }

    /** Fills the title, text and call-to-action views with placeholder text and the images with a solid colour. */
    public void renderAdView(View view) {
        ViewBinder binder = renderer.getViewBinder();
        setText(view, binder.titleId, "Stand-in advertiser");
        setText(view, binder.textId, "Placeholder ad from the stand-in network");
        setText(view, binder.callToActionId, "Open");
        setColor(view, binder.iconImageId);
        setColor(view, binder.mainImageId);
    }

    /** Reports onImpression once, later on the main thread; a click on the view reports onClick. */
    public void prepare(View view) {
        if (destroyed || view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            if (!destroyed && eventListener != null) {
                eventListener.onClick(v);
            }
        });
        if (!impressionRecorded) {
            impressionRecorded = true;
            // Unlike MoPub, which reports an impression only after the view has stayed visible on
            // screen for a while, this stub posts it at once, whatever the view's visibility.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!destroyed && eventListener != null) {
                    eventListener.onImpression(view);
                }
            });
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    private static void setText(View root, int id, String text) {
        View view = id == 0 ? null : root.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    private static void setColor(View root, int id) {
        View view = id == 0 ? null : root.findViewById(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(new ColorDrawable(IMAGE_COLOR));
        } else if (view != null) {
            view.setBackground(new ColorDrawable(IMAGE_COLOR));
        }
    }
}
