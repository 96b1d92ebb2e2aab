package h.k.a.a.k.i;

import com.google.android.gms.tasks.OnFailureListener;

import h.n.d.q.j_2;

/**
 * Failure callback: resolvable errors go to the view model, any other error is posted as a failed result.
 */
public final class b implements OnFailureListener {
    /**
     * Exceptions of type j_2 hand only their r field to e; every other exception is wrapped and
     * posted through f_4.
     */
    public final c a;

    public b(c a) {
        this.a = a;
    }

    @Override
    public final void onFailure(Exception e) {
        c viewModel = this.a;
        if (e instanceof j_2) {
            viewModel.e(
                    ((j_2) e).r
            );
        } else {
            viewModel.f_4.i(
                    h.k.a.a.h.a.e_2.a(e)
            );
        }
    }
}
