package app.network.http.toolbox;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;

/**
 * A request that posts an optional JSON string as its body and delivers the parsed
 * response to a listener.
 */
public abstract class JsonBodyRequest<T> extends Request<T> {

    /** Content type for request. */
    public static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", "utf-8");

    /**
     * Guards reads of listener so that deliverResponse sees a consistent reference.
     */
    public final Object lock = new Object();
    /** Response handler */
    public Response.Listener<T> listener;

    /** JSON string that is posted as Request Body. */
    public final String requestBody;

    /**
     * @param method Request method.
     * @param url URL that Request task is sourced.
     * @param requestBody A {@link String} to post with request, or null for no body.
     * @param listener Listener for completion response for Http call.
     * @param errorListener Listener for error response for Http call.
     */
    public JsonBodyRequest(int method, String url, String requestBody,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    /**
     * Deliver parsed response to listeners.
     *
     * @param response the parsed response.
     */
    @Override
    public void deliverResponse(T response) {
        // Guard against race conditions where Response arrived after other complete
        // signal is received.
        Response.Listener<T> listenerLocal;
        // Only the read is done under the lock. The callback runs outside it, so a slow listener
        // does not hold the lock.
        synchronized (lock) {
            listenerLocal = this.listener;
        }
        // A null listener means the response is dropped without notice.
        if (listenerLocal != null) {
            listenerLocal.onResponse(response);
        }
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    /**
     * Delegates so that the old and new body accessors always return the same bytes.
     */
    @Override
    @Deprecated
    public byte[] getPostBody() {
        return getBody();
    }

    /**
     * Returns null when requestBody is null, and also when UTF-8 encoding fails, so the request
     * then goes out with no body.
     */
    @Override
    public byte[] getBody() {
        try {
            return requestBody == null ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            Log.wtf("Volley", String.format("Unsupported Encoding while trying to get the bytes of %s using %s",
                    requestBody, "utf-8"));
            return null;
        }
    }
}
