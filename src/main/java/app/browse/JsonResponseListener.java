/*
 * Receives a Volley JSON response for one section and passes it, together with that section's name
 * and grid, to the fragment's parseSectionResponse.
 */
package app.browse;

import android.util.Log;
import android.widget.GridView;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener {
    public final String section;
    public final HomeFragment fragment;
    public final GridView gridView;

    public JsonResponseListener(HomeFragment fragment, String section, GridView gridView) {
        this.fragment = fragment;
        this.section = section;
        this.gridView = gridView;
    }

    @Override
    public void onResponse(Object resp) {
        // The raw Listener type delivers an Object, so the request must deliver a JSONObject or
        // this cast throws.
        JSONObject response = (JSONObject) resp;
        try {
            fragment.parseSectionResponse(section, gridView, response);
        } catch (JSONException e) {
            Log.e(HomeFragment.LOG_TAG, "error parsing data");
            e.printStackTrace();
        }
    }
}
