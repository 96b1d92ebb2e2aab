// Stand-in for Play Core's Task: completes once with a result or an error and calls its complete listeners (at once if already complete).
package app.google.play.core.api.tasks;

import java.util.ArrayList;
import java.util.List;

public class PlayTask<T> {
    private final List<PlayTaskListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public PlayTask<T> addCompleteListener(PlayTaskListener<T> listener) {
        boolean callNow;
        synchronized (this) {
            callNow = complete;
            if (!callNow) {
                listeners.add(listener);
            }
        }
        if (callNow) {
            listener.onComplete(this);
        }
        return this;
    }

    /** Completes the task successfully; ignored if it is already complete. */
    public boolean setResult(T value) {
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        notifyListeners();
        return true;
    }

    /** Completes the task with an error; ignored if it is already complete. */
    public boolean setError(Exception error) {
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = error;
        }
        notifyListeners();
        return true;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    private void notifyListeners() {
        List<PlayTaskListener<T>> toCall;
        synchronized (this) {
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (PlayTaskListener<T> listener : toCall) {
            listener.onComplete(this);
        }
    }
}
