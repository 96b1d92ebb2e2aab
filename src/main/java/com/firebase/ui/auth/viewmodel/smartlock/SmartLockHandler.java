/*
 * A view model that adds only a public IdpResponse field to AuthViewModelBase and passes the
 * application to its superclass.
 */
package com.firebase.ui.auth.viewmodel.smartlock;

import android.app.Application;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.viewmodel.AuthViewModelBase;

public class SmartLockHandler extends AuthViewModelBase<IdpResponse> {

    public IdpResponse mResponse;

    public SmartLockHandler(Application application) {
        super(application);
    }
}
