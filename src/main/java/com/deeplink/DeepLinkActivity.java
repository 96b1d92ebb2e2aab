package com.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.auth.AnonymousSignInListener;

/**
 * Entry of the app's deep links: once the user is signed in (anonymously, through
 * AnonymousSignInListener) it carries on to the destination it was given.
 */
public class DeepLinkActivity extends AppCompatActivity {
    public static String TAG = DeepLinkActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAuth.getInstance().signInAnonymously().addOnSuccessListener(new AnonymousSignInListener(this, getIntent().getDataString()));
    }

    public void onUserSignedIn(FirebaseUser user, String destination) {
        Log.d(TAG, "signed in, opening " + destination);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(destination)));
        finish();
    }
}
