// Stand-in for the Play services Task: a result or a failure that completes once; listeners run
// on the main thread, as with the real library.
package h.n.b.e.n;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class i_2<T> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<d_2<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized void setResult(T value) {
        result = value;
        finish();
    }

    public synchronized void setException(Exception e) {
        exception = e;
        finish();
    }

    private void finish() {
        complete = true;
        for (d_2<T> listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    private void post(final d_2<T> listener) {
        mainHandler.post(() -> listener.a(this));
    }

    /** isSuccessful */
    public synchronized boolean r() {
        return complete && exception == null;
    }

    /** getResult */
    public synchronized T n() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    /** getException: the failure, or null. */
    public synchronized Exception m() {
        return exception;
    }

    /** addOnCompleteListener(Activity, listener) */
    public i_2<T> b(Activity activity, d_2<T> listener) {
        return c(listener);
    }

    /** addOnCompleteListener(listener) */
    public synchronized i_2<T> c(d_2<T> listener) {
        if (complete) {
            post(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** addOnSuccessListener(listener): runs it with the result once this task succeeds. */
    public i_2<T> g(final f_2 listener) {
        return c(task -> {
            if (task.r()) {
                listener.a(task.n());
            }
        });
    }

    /** onSuccessTask: the continuation's task once this one succeeds; a failure is passed on. */
    public <R> i_2<R> s(final h_2<T, R> continuation) {
        final i_2<R> next = new i_2<>();
        c(task -> {
            if (!task.r()) {
                next.setException(task.exception);
                return;
            }
            try {
                continuation.a(task.n()).c(inner -> {
                    if (inner.r()) {
                        next.setResult(inner.n());
                    } else {
                        next.setException(inner.exception);
                    }
                });
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }
}
