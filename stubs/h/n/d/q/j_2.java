// Stand-in for Firebase Auth's user-collision exception, which carries the credential to merge.
package h.n.d.q;

import com.google.firebase.auth.AuthCredential;

public class j_2 extends Exception {
    public final AuthCredential r;

    public j_2(AuthCredential credential) {
        super("This credential is already associated with a different user account.");
        this.r = credential;
    }
}
