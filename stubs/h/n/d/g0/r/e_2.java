// Stand-in for Firebase Remote Config's cache of one set of values (here: the defaults).
package h.n.d.g0.r;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class e_2 {
    public volatile k_2 container;

    /** put */
    public Task<k_2> c(k_2 values) {
        container = values;
        return Tasks.forResult(values);
    }

    public String get(String key) {
        k_2 values = container;
        return values == null ? null : values.configs.optString(key, null);
    }
}
