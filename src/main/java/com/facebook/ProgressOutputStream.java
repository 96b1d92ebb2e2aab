/*
 * Each write passes bytes to the wrapped stream and then calls b with the count, which adds to the
 * current request's progress and to the batch total r. A request's progress is reported when it
 * grows by its own threshold or reaches its maximum; batch progress is reported when r grows by q
 * past s or reaches w. setCurrentRequest must be called before a request's body is written,
 * otherwise only the batch total advances. close sends a last report for every request and for the
 * batch.
 */
package com.facebook;

import android.os.Handler;

import com.facebook.internal.Validate;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Output stream that counts the written bytes and reports the progress
 * to the current request and to the callbacks of the request batch.
 */
public final class ProgressOutputStream extends FilterOutputStream implements RequestOutputStream {

    public final Map<GraphRequest, RequestProgress> progressMap;
    public final long w;

    public final long q;
    public final GraphRequestBatch requests;
    /**
     * s holds the value of r at the last batch report and is only changed by reportBatchProgress.
     */
    public long s;
    public long r;
    public RequestProgress currentRequestProgress;

    public ProgressOutputStream(
            OutputStream out,
            GraphRequestBatch requests,
            Map<GraphRequest, RequestProgress> progressMap,
            long maxProgress) {
        super(out);

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requests, "requests");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progressMap, "progressMap");

        this.requests = requests;
        this.progressMap = progressMap;
        this.w = maxProgress;
        Validate.sdkInitialized();
        // q is read once here, so later changes to the SDK threshold do not affect this stream.
        q = FacebookSdk.onProgressThreshold.get();
    }

    public final void b(long size) {
        RequestProgress progress = currentRequestProgress;
        if (progress != null) {
            progress.progress += size;
            // Example: threshold 100 and last report at 0; adding 60 does not report, adding 50
            // more reaches 110 and reports.
            if (progress.progress >= progress.lastReportedProgress + progress.threshold || progress.progress >= progress.maxProgress) {
                progress.reportProgress();
            }
        }
        r += size;
        // Example: q = 500, w = 2000, s = 0; r reaching 500 reports, and r reaching 2000 reports
        // even if it is less than s + q.
        if (r >= s + q ||
                r >= w) {
            reportBatchProgress();
        }
    }

    public final void reportBatchProgress() {
        // No callbacks are called when no bytes were added since the last report, so a report at
        // close after a threshold report is not repeated.
        if (r > s) {
            for (final GraphRequestBatch.Callback callback : requests.callbacks) {
                if (callback instanceof GraphRequestBatch.OnProgressCallback) {
                    Handler callbackHandler = requests.callbackHandler;
                    if (callbackHandler != null) {
                        // With a handler the callback runs later on the handler's thread and reads
                        // r at that time, which can be larger than when it was posted.
                        callbackHandler.post(new Runnable() {
                            public final void run() {
                                if (CrashShieldHandler.isObjectCrashing(this)) {
                                    return;
                                }

                                try {
                                    ((GraphRequestBatch.OnProgressCallback) callback)
                                            .onBatchProgress(requests, r, w);
                                } catch (Throwable th) {
                                    CrashShieldHandler.handleThrowable(th, this);
                                }
                            }
                        });
                    } else {
                        ((GraphRequestBatch.OnProgressCallback) callback).onBatchProgress(requests, r, w);
                    }
                }
            }
            // s is updated right after posting, before any posted callback has run.
            s = r;
        }
    }

    @Override
    public void setCurrentRequest(GraphRequest request) {
        // A null request or one missing from progressMap leaves no current progress, so b then
        // counts only the batch total.
        currentRequestProgress = request != null ? progressMap.get(request) : null;
    }

    @Override
    public void close() throws IOException {
        // If closing the wrapped stream throws, the final reports below are skipped.
        super.close();
        for (RequestProgress p : progressMap.values()) {
            p.reportProgress();
        }
        reportBatchProgress();
    }

    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte);
        b(1);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buffer, "buffer");
        out.write(buffer);
        b(buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buffer, "buffer");
        out.write(buffer, offset, length);
        // Only length is counted, not the whole buffer size.
        b(length);
    }

}
