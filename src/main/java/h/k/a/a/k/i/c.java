package h.k.a.a.k.i;

import android.app.Application;

import h.k.a.a.k.e_2;

/**
 * Adds no behaviour to e_2; it only passes the application to the superclass.
 */
public class c extends e_2 {

    public c(Application application) {
        super(application);
    }
}
