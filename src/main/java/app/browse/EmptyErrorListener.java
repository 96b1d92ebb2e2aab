/*
 * A Volley error listener that does nothing, so a failed request changes nothing on screen and
 * reports nothing.
 */
package app.browse;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EmptyErrorListener implements Response.ErrorListener {
    public EmptyErrorListener(HomeFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // request errors are ignored
    }
}
