package app.network.http.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

import app.ads.AppUtils;

/**
 * A canned request for retrieving the response body at a given URL as a String.
 */
public class StringRequest extends Request<String> {
    /** Lock to guard listener */
    public final Object lock = new Object();

    public Response.Listener<String> listener;

    /**
     * Creates a new request with the given method.
     *
     * @param method the request method to use
     * @param url URL to fetch the string at
     * @param listener Listener to receive the String response
     * @param errorListener Error listener
     */
    public StringRequest(
            int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public void deliverResponse(String response) {
        // Guard against race conditions where Response arrived after other complete
        // signal is received.
        Response.Listener<String> listenerLocal;
        synchronized (lock) {
            listenerLocal = this.listener;
        }
        if (listenerLocal != null) {
            listenerLocal.onResponse(response);
        }
    }

    /**
     * ISO-8859-1 is the default charset passed to parseCharset for this decode. If the named
     * charset is unsupported, the platform default is used instead, so parsing never returns an
     * error here.
     */
    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed =
                    new String(
                            response.data,
                            AppUtils.parseCharset(
                                    response.headers, "ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            // Fall back to the platform default charset.
            parsed = new String(response.data);
        }
        // Cache headers are parsed from the same response so the result can be stored alongside
        // the string.
        return Response.success(parsed, AppUtils.parseCacheHeaders(response));
    }
}
