/*
 * Static helpers for Volley HTTP caching, color blending, Lottie keyframe parsing and
 * level-checked logging. parseCacheHeaders turns response headers into a Cache.Entry with
 * local-clock expiry times, and getCacheHeaders turns that entry's etag and lastModified back into
 * conditional request headers using the GMT date layout that parseDateToMillis reads. blendColors
 * mixes two ARGB ints in linear light through the two sRGB conversion functions. The Lottie
 * methods all route into KeyframesParser.parse with a chosen scale. No method keeps state between
 * calls.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.KeyframesParser;
import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.ValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import app.network.http.toolbox.CacheDirSupplier;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class AppUtils {
    /**
     * Builds conditional-request headers from a cache entry: etag is sent as If-None-Match and
     * lastModified as If-Modified-Since, matching where parseCacheHeaders stores the ETag and
     * Last-Modified. A null entry gives an immutable empty map.
     */
    public static Map<String, String> getCacheHeaders(Cache.Entry entry) {
        if (entry == null) {
            return Collections.emptyMap();
        } else {
            Map<String, String> headers = new HashMap();
            String eTag = entry.etag;
            if (eTag != null) {
                headers.put("If-None-Match", eTag);
            }

            // A lastModified of 0 means no Last-Modified was parsed, so the header is left out.
            if (entry.lastModified > 0L) {
                // Locale.US keeps English day and month names and the GMT zone makes the text
                // independent of the device zone. A new formatter per call avoids sharing
                // SimpleDateFormat, which is not thread-safe.
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                headers.put("If-Modified-Since", dateFormat.format(new Date(entry.lastModified)));
            }

            return headers;
        }
    }

    /**
     * Builds a queue with a disk cache and a network stack, then starts it: start() stops any
     * running dispatchers and starts one cache dispatcher plus the network dispatchers.
     */
    public static RequestQueue newRequestQueue(Context context) {
        BasicNetwork network = new BasicNetwork(new HurlStack());

        // The application context keeps the cache directory supplier from holding on to an
        // activity passed in as context.
        Context appContext = context.getApplicationContext();
        CacheDirSupplier cacheDirSupplier = new CacheDirSupplier(appContext);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDirSupplier), network);
        queue.start();

        return queue;
    }

    /**
     * Returns null when the response has no header map or when Cache-Control contains no-cache or
     * no-store, which leaves the response uncached. Otherwise softTtl and ttl are absolute times
     * on the local clock. Cache-Control, when present, decides them alone; failing that, a valid
     * Date/Expires pair does; failing both, they stay 0.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        // Read once so that both expiry times are measured from the same instant.
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        if (headers == null) {
            return null;
        } else {
            long serverDate = 0L;
            long lastModified = 0L;
            long serverExpires = 0L;
            long softExpire = 0L;
            long finalExpire = 0L;
            long maxAge = 0L;
            long staleWhileRevalidate = 0L;
            boolean hasCacheControl = false;
            boolean mustRevalidate = false;
            String serverEtag = null;
            String headerValue = headers.get("Date");
            if (headerValue != null) {
                serverDate = parseDateToMillis(headerValue);
            }

            headerValue = headers.get("Cache-Control");
            if (headerValue != null) {
                hasCacheControl = true;
                // Directives are split on commas, trimmed, then compared case-sensitively, so
                // "Max-Age=60" is ignored.
                String[] tokens = headerValue.split(",", 0);

                for (int i = 0; i < tokens.length; ++i) {
                    String token = tokens[i].trim();
                    if (!token.equals("no-cache") && !token.equals("no-store")) {
                        if (token.startsWith("max-age=")) {
                            try {
                                // 8 is the length of "max-age="; a non-numeric value is ignored
                                // and maxAge keeps its previous value, 0 if none.
                                maxAge = Long.parseLong(token.substring(8));
                            } catch (Exception e) {
                            }
                        } else if (token.startsWith("stale-while-revalidate=")) {
                            try {
                                // 23 is the length of "stale-while-revalidate=".
                                staleWhileRevalidate = Long.parseLong(token.substring(23));
                            } catch (Exception e) {
                            }
                        } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                            mustRevalidate = true;
                        }
                    } else {
                        // no-cache or no-store ends parsing at once, even after other directives
                        // were read.
                        return null;
                    }
                }
            }

            headerValue = headers.get("Expires");
            if (headerValue != null) {
                serverExpires = parseDateToMillis(headerValue);
            }

            headerValue = headers.get("Last-Modified");
            if (headerValue != null) {
                lastModified = parseDateToMillis(headerValue);
            }

            serverEtag = headers.get("ETag");
            if (hasCacheControl) {
                // For example, max-age=60 with stale-while-revalidate=30 gives softTtl = now +
                // 60000 and ttl = now + 90000, while must-revalidate makes ttl equal softTtl. A
                // Cache-Control without max-age sets both to now, and Expires is then ignored.
                softExpire = now + maxAge * 1000L;
                finalExpire = mustRevalidate ? softExpire : softExpire + staleWhileRevalidate * 1000L;
            } else if (serverDate > 0L && serverExpires >= serverDate) {
                softExpire = now + (serverExpires - serverDate);
                finalExpire = softExpire;
            }

            Cache.Entry entry = new Cache.Entry();
            entry.data = response.data;
            entry.etag = serverEtag;
            entry.softTtl = softExpire;
            entry.ttl = finalExpire;
            entry.serverDate = serverDate;
            // Stays 0 when Last-Modified is absent or unparseable, which getCacheHeaders reads as
            // no If-Modified-Since header.
            entry.lastModified = lastModified;
            entry.responseHeaders = headers;
            entry.allResponseHeaders = response.allHeaders;
            return entry;
        }
    }

    /**
     * For example, "text/html; charset=UTF-8" gives "UTF-8". The scan starts at the second
     * ;-separated part to skip the media type and matches the name "charset" case-sensitively. A
     * bare "charset=" is skipped because split drops the trailing empty string, so the pair has
     * length 1. A missing header map, header or parameter gives defaultCharset.
     */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        if (headers == null) {
            return defaultCharset;
        } else {
            String contentType = headers.get("Content-Type");
            if (contentType != null) {
                String[] params = contentType.split(";", 0);

                for (int i = 1; i < params.length; ++i) {
                    String[] pair = params[i].trim().split("=", 0);
                    if (pair.length == 2 && pair[0].equals("charset")) {
                        return pair[1];
                    }
                }
            }

            return defaultCharset;
        }
    }

    /**
     * Expects US-English text with the zone name written in it. Any parse failure returns 0, which
     * parseCacheHeaders treats the same as an absent header.
     */
    public static long parseDateToMillis(String dateStr) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return dateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            // The literals "0" and "-1" go to VolleyLog.d instead of the error log.
            if (!"0".equals(dateStr) && !"-1".equals(dateStr)) {
                Log.e("Volley", String.format(Locale.US, "Unable to parse dateStr: %s, falling back to 0", dateStr), e);
            } else {
                VolleyLog.d("Unable to parse dateStr: %s, falling back to 0", dateStr);
            }

            return 0L;
        }
    }

    /**
     * Returns the dimension resource converted to pixels for the current display metrics, as a
     * float without rounding.
     */
    public static float getDimension(Context context, int dimen) {
        return context.getResources().getDimension(dimen);
    }

    /**
     * Alpha is mixed directly, while red, green and blue are unpacked, converted with
     * srgbToLinear, mixed as c1 + ratio * (c2 - c1) and converted back. For example, black and
     * white at 0.5 give linear 0.5, which linearToSrgb maps to about 0.735, so the result is
     * 0xFFBCBCBC rather than 0xFF808080.
     */
    public static int blendColors(float ratio, int color1, int color2) {
        if (color1 == color2) {
            return color1;
        } else {
            float r = (color1 >> 16 & 255) / 255.0F;
            float g = (color1 >> 8 & 255) / 255.0F;
            float b = (color1 & 255) / 255.0F;
            float a = (color1 >> 24 & 255) / 255.0F;
            r = srgbToLinear(r);
            g = srgbToLinear(g);
            b = srgbToLinear(b);
            float otherR = (color2 >> 16 & 255) / 255.0F;
            float otherG = (color2 >> 8 & 255) / 255.0F;
            float otherB = (color2 & 255) / 255.0F;
            float otherA = (color2 >> 24 & 255) / 255.0F;
            otherR = srgbToLinear(otherR);
            otherG = srgbToLinear(otherG);
            otherB = srgbToLinear(otherB);
            a = a + ratio * (otherA - a);
            r = r + ratio * (otherR - r);
            g = g + ratio * (otherG - g);
            b = b + ratio * (otherB - b);
            r = linearToSrgb(r);
            g = linearToSrgb(g);
            b = linearToSrgb(b);
            return Math.round(r * 255.0F) << 16 | Math.round(a * 255.0F) << 24 | Math.round(g * 255.0F) << 8 | Math.round(b * 255.0F);
        }
    }

    public static float linearToSrgb(float c) {
        // The sRGB encoding curve on 0..1: a linear segment up to 0.0031308, then a 1/2.4 power.
        return c <= 0.0031308F ? 12.92F * c : (float) (Math.pow(c, 1.0F / 2.4F) * 1.055F - 0.055F);
    }

    public static float srgbToLinear(float c) {
        // Inverse of linearToSrgb: linear up to 0.04045, a 2.4 power above.
        return c <= 0.04045F ? c / 12.92F : (float) Math.pow((c + 0.055F) / 1.055F, 2.4F);
    }

    public static AnimatableIntegerValue parseInteger(JsonReader reader, LottieComposition composition) throws IOException {
        // Integer keyframes are read unscaled through parse, as are colors in parseColor.
        return new AnimatableIntegerValue(parse(reader, composition, IntegerParser.INSTANCE));
    }

    public static AnimatablePointValue parsePoint(JsonReader reader, LottieComposition composition) throws IOException {
        // Unlike the other parsers, this passes true as the last argument to KeyframesParser.parse.
        return new AnimatablePointValue(KeyframesParser.parse(reader, composition, Utils.dpScale(), PointFParser.INSTANCE, true));
    }

    public static AnimatableFloatValue parseFloat(JsonReader reader, LottieComposition composition) throws IOException {
        return parseFloat(reader, composition, true);
    }

    public static AnimatableColorValue parseColor(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableColorValue(parse(reader, composition, ColorParser.INSTANCE));
    }

    /**
     * Log.isLoggable defaults to INFO for any tag, so warnings are written unless the tag's level
     * is raised, while logVerbose writes only after the tag's level is lowered to VERBOSE through
     * a system property.
     */
    public static void logWarning(String tag, String msg) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, msg);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, msg);
        }
    }

    /**
     * isDp true passes Utils.dpScale() as the scale to KeyframesParser.parse, false passes 1.
     * parseFloat(reader, composition) always uses true.
     */
    public static AnimatableFloatValue parseFloat(JsonReader reader, LottieComposition composition, boolean isDp) throws IOException {
        return new AnimatableFloatValue(KeyframesParser.parse(reader, composition, isDp ? Utils.dpScale() : 1F, FloatParser.INSTANCE, false));
    }

    public static <T> List<Keyframe<T>> parse(JsonReader reader, LottieComposition composition, ValueParser<T> valueParser) throws IOException {
        // A scale of 1 leaves parsed values as they are; parseInteger and parseColor go through
        // here.
        return KeyframesParser.parse(reader, composition, 1F, valueParser, false);
    }

}
