// Stand-in for Firebase Remote Config's cache of one set of values (here: the defaults).
package h.n.d.g0.r;

import h.n.b.e.n.i_2;

public class e_2 {
    public volatile k_2 container;

    /** put */
    public i_2<k_2> c(k_2 values) {
        container = values;
        return ads.events.e13.e(values);
    }

    public String get(String key) {
        k_2 values = container;
        return values == null ? null : values.configs.optString(key, null);
    }
}
