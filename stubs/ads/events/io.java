// Stand-in for Google Mobile Ads' internal request-parcel factory (not served here): the request data is its own parcel.
package ads.events;

import android.content.Context;

public final class io {

    public static final io a = new io();

    public sr a(Context context, sr request) {
        return request;
    }
}
