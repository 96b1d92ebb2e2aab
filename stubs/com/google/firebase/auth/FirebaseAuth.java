// Stand-in for Firebase Auth's FirebaseAuth (not served here): it contacts no server.
package com.google.firebase.auth;

import h.n.b.e.n.i_2;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** The signed-in user; null until a sign-in sets it. */
    public FirebaseUser f_4;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Signs in as a new anonymous user; the task succeeds with the sign-in's result. */
    public i_2<AuthResult> signInAnonymously() {
        f_4 = new FirebaseUser();
        i_2<AuthResult> task = new i_2<>();
        task.setResult(new AuthResult() { });
        return task;
    }
}
