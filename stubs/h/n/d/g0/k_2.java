// Stand-in for Firebase Remote Config. No server is reached: a fetch completes at once with nothing
// new, so the values are the defaults that the app sets.
package h.n.d.g0;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import h.n.d.g0.r.e_2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class k_2 {
    private static k_2 instance;

    public final Context a;
    public final Executor c = Executors.newSingleThreadExecutor();
    public final e_2 f = new e_2();
    public volatile p settings;

    private k_2(Context context) {
        this.a = context;
    }

    /** getInstance, for the application the process runs. */
    public static synchronized k_2 b() {
        if (instance == null) {
            try {
                Context application = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                instance = new k_2(application);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return instance;
    }

    /** fetchAndActivate: true when fetched values were activated; there are none here. */
    public Task<Boolean> a() {
        return Tasks.forResult(false);
    }

    /** getString: "" for a key that has no value. */
    public String c(String key) {
        String value = f.get(key);
        return value == null ? "" : value;
    }
}
