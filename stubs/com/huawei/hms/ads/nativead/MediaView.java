// Stand-in for Huawei Ads' native MediaView (Huawei's repository is not reachable here): a block of the media content's colour.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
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
        if (mediaContent != null) {
            setBackgroundColor(mediaContent.getColor());
        }
    }
}
