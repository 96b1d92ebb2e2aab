package h.k.a.a.k.i;

import com.google.android.gms.tasks.OnFailureListener;

import com.firebase.ui.auth.data.model.Resource;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

/**
 * Failure callback: resolvable errors go to the view model, any other error is posted as a failed result.
 */
public final class b implements OnFailureListener {
    /**
     * A FirebaseAuthUserCollisionException hands only its updated credential to
     * handleMergeFailure; every other exception is wrapped and posted through setResult.
     */
    public final c handler;

    public b(c handler) {
        this.handler = handler;
    }

    @Override
    public final void onFailure(Exception e) {
        c viewModel = this.handler;
        if (e instanceof FirebaseAuthUserCollisionException) {
            viewModel.handleMergeFailure(
                    ((FirebaseAuthUserCollisionException) e).getUpdatedCredential()
            );
        } else {
            viewModel.setResult(
                    Resource.forFailure(e)
            );
        }
    }
}
