// Stand-in for Firebase Auth's user-collision exception, which carries the credential to merge.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends Exception {
    private final AuthCredential updatedCredential;

    public FirebaseAuthUserCollisionException(AuthCredential credential) {
        super("This credential is already associated with a different user account.");
        this.updatedCredential = credential;
    }

    public AuthCredential getUpdatedCredential() {
        return updatedCredential;
    }
}
