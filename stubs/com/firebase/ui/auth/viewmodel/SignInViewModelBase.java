// Stand-in for FirebaseUI's sign-in view-model base (handleMergeFailure is protected in the library).
package com.firebase.ui.auth.viewmodel;

import android.app.Application;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.Resource;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

public abstract class SignInViewModelBase extends AuthViewModelBase<IdpResponse> {

    protected SignInViewModelBase(Application application) {
        super(application);
    }

    /** A sign-in that collided with another account: published as a failure that carries the credential. */
    public void handleMergeFailure(AuthCredential credential) {
        setResult(Resource.forFailure(new FirebaseAuthUserCollisionException(credential)));
    }
}
