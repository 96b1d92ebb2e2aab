// Stand-in for MoPub's MediaLayout (discontinued, not served here): an inflatable frame for an ad's main media.
package com.mopub.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaLayout extends FrameLayout {

    public MediaLayout(Context context) {
        super(context);
    }

    public MediaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
