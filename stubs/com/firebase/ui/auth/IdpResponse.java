// Stand-in for FirebaseUI's IdpResponse (the sign-in result of an identity provider).
package com.firebase.ui.auth;

public class IdpResponse {
}
