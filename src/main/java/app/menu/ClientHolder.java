/*
 * Lazily creates one shared holder whose RequestQueue is built from the application context, so
 * every caller uses a single queue. getInstance is synchronized, so concurrent first calls create
 * only one instance. Later calls ignore their context argument.
 */
package app.menu;

import android.content.Context;

import app.ads.AppUtils;
import com.android.volley.RequestQueue;

/**
 * Holds the application context and the shared request client.
 */
public class ClientHolder {
    public RequestQueue client;
    public static ClientHolder instance;
    public static Context appContext;

    public static synchronized ClientHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ClientHolder(context);
        }
        return instance;
    }

    public RequestQueue getClient() {
        return client;
    }

    public ClientHolder(Context context) {
        this.appContext = context;
        if (client == null) {
            client = AppUtils.newRequestQueue(appContext.getApplicationContext());
        }
        this.client = client;

    }


}
