// Stand-in for Facebook Audience Network's AdOptionsView (not served here): a small AdChoices marker.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        int size = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
        setContentDescription("AdChoices");
    }
}
