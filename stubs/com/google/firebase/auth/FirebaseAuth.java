// Stand-in for Firebase Auth's FirebaseAuth (not served here): it contacts no server.
package com.google.firebase.auth;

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
}
