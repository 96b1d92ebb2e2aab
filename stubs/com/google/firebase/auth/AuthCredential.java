// Stand-in for Firebase Auth's AuthCredential (not served here).
package com.google.firebase.auth;

public class AuthCredential {
}
