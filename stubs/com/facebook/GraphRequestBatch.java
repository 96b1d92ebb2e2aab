// Stand-in for the Facebook SDK's GraphRequestBatch (com.facebook) with its Callback and OnProgressCallback: the
// callbacks told of its upload progress, and the handler they are called on (null: the writing thread).
package com.facebook;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class GraphRequestBatch {
    public Handler callbackHandler;
    public final List<Callback> callbacks = new ArrayList<>();

    public interface Callback {
    }

    public interface OnProgressCallback extends Callback {
        void onBatchProgress(GraphRequestBatch batch, long current, long max);
    }
}
