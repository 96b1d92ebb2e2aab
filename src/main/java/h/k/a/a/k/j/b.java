package h.k.a.a.k.j;

import android.app.Application;

import com.firebase.ui.auth.IdpResponse;

public class b extends h.k.a.a.k.a<IdpResponse> {

    /**
     * Public and never assigned here, so it stays null until someone else sets it.
     */
    public IdpResponse i;

    public b(Application application) {
        super(application);
    }
}
