package h.k.a.a.k.j;

import android.app.Application;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.viewmodel.AuthViewModelBase;

public class b extends AuthViewModelBase<IdpResponse> {

    /**
     * Public and never assigned here, so it stays null until someone else sets it.
     */
    public IdpResponse mResponse;

    public b(Application application) {
        super(application);
    }
}
