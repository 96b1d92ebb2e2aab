/*
 * Success callback for an anonymous sign-in task; it reads the current user from FirebaseAuth and
 * passes it, with the stored destination, to the DeepLinkActivity that created it.
 */
package app.auth;

import android.util.Log;

import com.deeplink.DeepLinkActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class AnonymousSignInListener implements OnSuccessListener<AuthResult> {
    public final DeepLinkActivity activity;
    public final String destination;

    public AnonymousSignInListener(DeepLinkActivity activity, String destination) {
        this.activity = activity;
        this.destination = destination;
    }

    @Override
    public void onSuccess(AuthResult result) {
        Log.d(DeepLinkActivity.TAG, "success creating anonymous user");
        // The AuthResult argument is not read; the user comes from the shared FirebaseAuth
        // instance.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        activity.onUserSignedIn(user, destination);
    }
}
