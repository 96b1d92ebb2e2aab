package app.auth;

import android.util.Log;

import com.deeplink.DeepLinkActivity;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import h.n.b.e.n.f_2;

public class AnonymousSignInListener implements f_2 {
    public final DeepLinkActivity activity;
    public final String destination;

    public AnonymousSignInListener(DeepLinkActivity activity, String destination) {
        this.activity = activity;
        this.destination = destination;
    }

    @Override
    public void a(Object value) {
        // Throws ClassCastException if the value is not an AuthResult.
        AuthResult result = (AuthResult) value;
        Log.d(DeepLinkActivity.TAG, "success creating anonymous user");
        // The user is read from the FirebaseAuth instance, not from the result above.
        FirebaseUser user = FirebaseAuth.getInstance().f_4;
        // destination is passed on unchanged from construction.
        activity.onUserSignedIn(user, destination);
    }
}
