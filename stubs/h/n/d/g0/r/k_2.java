// Stand-in for Firebase Remote Config's container of config values.
package h.n.d.g0.r;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class k_2 {
    /** The fetch time given to defaults. */
    public static final Date f = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;

    public k_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization)
            throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
    }
}
