// Stand-in for FirebaseUI's sign-in view-model base.
package h.k.a.a.k;

import android.app.Application;

import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

public class e_2 extends a<IdpResponse> {

    public e_2(Application application) {
        super(application);
    }

    /** A sign-in that collided with another account: published as a failure that carries the credential. */
    public void e(AuthCredential credential) {
        f_4.i(h.k.a.a.h.a.e_2.a(new FirebaseAuthUserCollisionException(credential)));
    }
}
