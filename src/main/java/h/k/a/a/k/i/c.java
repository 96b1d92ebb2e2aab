package h.k.a.a.k.i;

import android.app.Application;

import com.firebase.ui.auth.viewmodel.SignInViewModelBase;

/**
 * Adds no behaviour to SignInViewModelBase; it only passes the application to the superclass.
 */
public class c extends SignInViewModelBase {

    public c(Application application) {
        super(application);
    }
}
