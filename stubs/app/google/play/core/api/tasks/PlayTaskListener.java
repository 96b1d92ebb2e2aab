// Stand-in for Play Core's OnCompleteListener.
package app.google.play.core.api.tasks;

public interface PlayTaskListener<T> {
    void onComplete(PlayTask<T> task);
}
