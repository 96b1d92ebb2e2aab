/*
 * Robolectric tests for two sign-in paths: a deep-link screen that hands its link on to another
 * activity, and a phone sign-in failure listener that stores exceptions in a view model's
 * operation state. Each test builds its objects directly and checks the results right away, idling
 * the main looper first where work is queued on it.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.deeplink.DeepLinkActivity;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

import com.firebase.ui.auth.viewmodel.phone.PhoneProviderResponseHandler;
import com.firebase.ui.auth.viewmodel.phone.PhoneSignInFailureListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void anonymousSignInCarriesOnToTheDestination() {
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity.class).setData(Uri.parse("https://example.com/inbox"))).setup().get();
        // Work started while the activity is set up is queued on the paused main looper, and until
        // it is idled no activity has been started yet.
        shadowOf(Looper.getMainLooper()).idle();

        // The forwarded intent must keep the VIEW action and the exact link string, and the
        // deep-link screen must finish itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.com/inbox", next.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failuresArePostedAsFailedResults() {
        PhoneProviderResponseHandler viewModel = new PhoneProviderResponseHandler(RuntimeEnvironment.getApplication());
        PhoneSignInFailureListener failureListener = new PhoneSignInFailureListener(viewModel);

        AuthCredential credential = new AuthCredential();
        // A collision exception must reach the view model intact, so the credential it carries is
        // still the very same instance afterwards.
        failureListener.onFailure(new FirebaseAuthUserCollisionException(credential));
        assertSame(credential, ((FirebaseAuthUserCollisionException) viewModel.getOperation().getValue().getException()).getUpdatedCredential());

        IllegalStateException other = new IllegalStateException("offline");
        // Any other exception is stored as the operation's exception unchanged.
        failureListener.onFailure(other);
        assertSame(other, viewModel.getOperation().getValue().getException());
    }
}
