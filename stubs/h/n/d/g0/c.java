// Stand-in for Firebase Remote Config's continuation after defaults are stored: nothing more to do.
package h.n.d.g0;

import h.n.b.e.n.h_2;
import h.n.b.e.n.i_2;
import h.n.d.g0.r.k_2;

public final class c implements h_2<k_2, Void> {
    public static final c a = new c();

    @Override
    public i_2<Void> a(k_2 container) {
        return ads.events.e13.e(null);
    }
}
