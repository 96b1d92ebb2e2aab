// Stand-in for Play Core's TaskCompletionSource: the producer side of a PlayTask.
package app.google.play.core.api.tasks;

public class PlayTaskSource<T> {
    public final PlayTask<T> task = new PlayTask<>();

    public boolean setResult(T result) {
        return task.setResult(result);
    }

    public boolean setError(Exception error) {
        return task.setError(error);
    }
}
