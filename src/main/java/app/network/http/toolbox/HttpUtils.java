package app.network.http.toolbox;

import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Static helpers shared by the HTTP stack for building, logging and reading responses.
 */
public final class HttpUtils {

    /**
     * Generates a NetworkResponse with a 304 NOT_MODIFIED status code and the given headers.
     *
     * @param request request to create response for
     * @param requestLifetime elapsed time, in ms, since the request had started
     * @param responseHeaders headers from the request that had 304 NOT_MODIFIED status code
     * @return the NetworkResponse with status 304 NOT_MODIFIED
     */
    public static NetworkResponse buildNotModifiedResponse(Request<?> request,
            long requestLifetime, List<Header> responseHeaders) {
        Cache.Entry entry = request.getCacheEntry();
        // With no cache entry there is no stored body to reuse, so the 304 response carries null
        // data and only the new headers.
        if (entry == null) {
            return new NetworkResponse(HttpURLConnection.HTTP_NOT_MODIFIED, null, /* notModified= */ true,
                    requestLifetime, responseHeaders);
        }

        // Create a set of header names provided by the latest response
        Set<String> headerNamesFromResponse = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (!responseHeaders.isEmpty()) {
            for (Header header : responseHeaders) {
                headerNamesFromResponse.add(header.getName());
            }
        }
        // Headers from the latest response come first and win. A cached header is added only when
        // its name is absent from the new response.
        List<Header> headers = new ArrayList<>(responseHeaders);

        // The full header list is preferred. The name-to-value map is used only when that list is
        // null.
        if (entry.allResponseHeaders != null) {
            if (!entry.allResponseHeaders.isEmpty()) {
                for (Header header : entry.allResponseHeaders) {
                    if (!headerNamesFromResponse.contains(header.getName())) {
                        headers.add(header);
                    }
                }
            }
        } else if (!entry.responseHeaders.isEmpty()) {
            for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                if (!headerNamesFromResponse.contains(header.getKey())) {
                    headers.add(new Header(header.getKey(), header.getValue()));
                }
            }
        }

        // The cached body is reused because a 304 carries none.
        return new NetworkResponse(HttpURLConnection.HTTP_NOT_MODIFIED, entry.data,
                /* notModified= */ true, requestLifetime, headers);
    }

    /**
     * Logs the status of HTTP request and response.
     */
    public static void logHttpResponse(long requestLifetime,
            Request<?> request, byte[] responseContents, int statusCode) {
        // Logs every response in debug mode. Otherwise it logs only responses that took longer
        // than 3000 ms.
        if (VolleyLog.DEBUG || requestLifetime > 3000L) {
            VolleyLog.d("HTTP response for request=<%s> [lifetime=%d], [size=%s], "
                            + "[rc=%d], [retryCount=%s]", request, requestLifetime,
                    responseContents != null ? responseContents.length : "null",
                    statusCode, request.getRetryPolicy().getCurrentRetryCount());
        }
    }

    /**
     * Reads the contents of an {@link InputStream} into a byte[].
     * @param inputStream {@link InputStream} read to buffer.
     * @param contentLength total size of {@link InputStream}.
     * @param poolBytes {@link ByteArrayPool} in which response is buffered.
     */
    public static byte[] readInputStream(InputStream inputStream,
                                         int contentLength, ByteArrayPool poolBytes)
            throws IOException{
        // The output buffer is pre-sized from contentLength, with a floor of 256 bytes, so a
        // correct length avoids regrowth.
        PooledByteArrayOutputStream outputStream =
                new PooledByteArrayOutputStream(poolBytes, contentLength);
        byte[] buffer = null;
        try {
            buffer = poolBytes.getBuf(1024);
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return outputStream.toByteArray();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ioe) {
                VolleyLog.v("Error occurred when closing InputStream");
            }
            poolBytes.returnBuf(buffer);
            outputStream.close();
        }
    }

    public static class NamedHeader  {
        public final String name;
        public final VolleyError value;

        public NamedHeader(String name, VolleyError value) {
            this.name = name;
            this.value = value;
        }
    }
}
