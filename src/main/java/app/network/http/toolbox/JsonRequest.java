package app.network.http.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AppUtils;

/**
 * A request for retrieving a {@link JSONObject} response body at a given URL.
 */
public class JsonRequest extends JsonBodyRequest<JSONObject> {

    /**
     * Creates instance of {@link JsonRequest}. A non-null requestBody is sent as the JSON body.
     */
    public JsonRequest(int method, String url, JSONObject requestBody,
            Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, requestBody == null ? null : requestBody.toString(), listener, errorListener);
    }

    /**
     * Decodes the body with the charset from the response headers, using UTF-8 as the default
     * handed to parseCharset. Bad encodings and malformed JSON come back as a ParseError response
     * rather than as thrown exceptions.
     */
    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    AppUtils.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(jsonString),
                    AppUtils.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
