// Stand-in for Firebase Remote Config's continuation after defaults are stored: nothing more to do.
package h.n.d.g0;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import h.n.d.g0.r.k_2;

public final class c implements SuccessContinuation<k_2, Void> {
    public static final c a = new c();

    @Override
    public Task<Void> then(k_2 container) {
        return Tasks.forResult(null);
    }
}
