// Stand-in for the Play services Tasks static helpers (Tasks.call and Tasks.forResult).
package ads.events;

import h.n.b.e.n.i_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class e13 {

    public static <T> i_2<T> c(Executor executor, final Callable<T> callable) {
        final i_2<T> task = new i_2<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static <T> i_2<T> e(T result) {
        i_2<T> task = new i_2<>();
        task.setResult(result);
        return task;
    }
}
