// Stand-in for Play Core's review-flow ResultReceiver (zzc): any result from the dialog wrapper completes the flow task with null.
package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.google.play.core.api.tasks.PlayTaskSource;

public class zzc extends ResultReceiver {
    private final PlayTaskSource<Void> source;

    public zzc(Handler handler, PlayTaskSource<Void> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
