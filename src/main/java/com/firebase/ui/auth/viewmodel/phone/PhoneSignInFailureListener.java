package com.firebase.ui.auth.viewmodel.phone;

import com.google.android.gms.tasks.OnFailureListener;

import com.firebase.ui.auth.data.model.Resource;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

/**
 * Failure callback: resolvable errors go to the view model, any other error is posted as a failed result.
 */
public final class PhoneSignInFailureListener implements OnFailureListener {
    /**
     * A FirebaseAuthUserCollisionException hands only its updated credential to
     * handleMergeFailure; every other exception is wrapped and posted through setResult.
     */
    public final PhoneProviderResponseHandler handler;

    public PhoneSignInFailureListener(PhoneProviderResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onFailure(Exception e) {
        if (e instanceof FirebaseAuthUserCollisionException) {
            handler.handleMergeFailure(
                    ((FirebaseAuthUserCollisionException) e).getUpdatedCredential()
            );
        } else {
            handler.setResult(
                    Resource.forFailure(e)
            );
        }
    }
}
