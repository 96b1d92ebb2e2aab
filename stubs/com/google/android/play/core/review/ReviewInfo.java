// Stand-in for Play Core's ReviewInfo: a() the confirmation PendingIntent for the review dialog, b() true when the dialog should be skipped.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public class ReviewInfo {
    private final PendingIntent confirmationIntent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }

    public PendingIntent a() {
        return confirmationIntent;
    }

    public boolean b() {
        return noOp;
    }
}
