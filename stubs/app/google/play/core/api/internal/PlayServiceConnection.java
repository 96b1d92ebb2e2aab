// Stand-in for Play Core's connection to the Play Store review service: runs each remote call on the main thread a moment later.
package app.google.play.core.api.internal;

import android.os.Handler;
import android.os.Looper;

import app.google.play.core.api.tasks.PlayTaskSource;

public class PlayServiceConnection {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Posts call; if it throws, source fails with that exception. */
    public void execute(Runnable call, PlayTaskSource<?> source) {
        handler.post(() -> {
            try {
                call.run();
            } catch (RuntimeException e) {
                source.setError(e);
            }
        });
    }
}
