// Stand-in for Google Mobile Ads' AdLoader (not served here): runs the native ad load prepared by ads.events.yp.
package com.google.android.gms.ads;

import android.content.Context;

import ads.events.io;
import ads.events.sr;

public class AdLoader {

    /** What the loader drives: built by ads.events.yp.p(), or the fallback ads.events.gs. */
    public interface Core {
        void load(sr request);
    }

    private final Context context;
    private final Core core;
    private final io requestFactory;

    public AdLoader(Context context, Core core, io requestFactory) {
        this.context = context;
        this.core = core;
        this.requestFactory = requestFactory;
    }

    public void loadAd(AdRequest request) {
        core.load(requestFactory.a(context, request.a()));
    }
}
