// Stand-in for Google Mobile Ads' MediaView (not served here): shows the media content as a solid colour.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaContent(MediaContent mediaContent) {
        setBackgroundColor(mediaContent == null ? Color.TRANSPARENT : Color.parseColor("#90CAF9"));
    }
}
