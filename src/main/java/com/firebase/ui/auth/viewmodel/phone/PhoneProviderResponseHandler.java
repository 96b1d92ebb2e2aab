package com.firebase.ui.auth.viewmodel.phone;

import android.app.Application;

import com.firebase.ui.auth.viewmodel.SignInViewModelBase;

/**
 * Adds no behaviour to SignInViewModelBase; it only passes the application to the superclass.
 */
public class PhoneProviderResponseHandler extends SignInViewModelBase {

    public PhoneProviderResponseHandler(Application application) {
        super(application);
    }
}
