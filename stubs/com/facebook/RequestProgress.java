// Stand-in for the Facebook SDK's RequestProgress (com.facebook), the progress of one request: bytes written
// (progress), last reported (lastReportedProgress), report threshold (threshold) and total (maxProgress). The
// SDK keeps these private; the stand-in makes them fields that the progress stream updates.
package com.facebook;

public final class RequestProgress {
    public long threshold = FacebookSdk.onProgressThreshold.get();
    public long progress;
    public long lastReportedProgress;
    public long maxProgress;

    public RequestProgress(long max) {
        this.maxProgress = max;
    }

    /** Reports the progress made since the last report. */
    public void reportProgress() {
        if (progress > lastReportedProgress) {
            lastReportedProgress = progress;
        }
    }
}
