// Stand-in for FirebaseUI's auth view-model base: publishes the result of its operation in f_4.
package h.k.a.a.k;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class a<T> extends AndroidViewModel {
    public final d<h.k.a.a.h.a.e_2<T>> f_4 = new d<>();

    public a(Application application) {
        super(application);
    }
}
