// Stand-in for Play Core's review service client: names the app, and holds the connection to the review host (set it to null to act as a device without the Play Store).
package app.google.play.core.api.review;

import android.content.Context;

import app.google.play.core.api.internal.PlayCoreLogger;
import app.google.play.core.api.internal.PlayServiceConnection;

public class ReviewService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");

    public final String packageName;
    public PlayServiceConnection connection = new PlayServiceConnection();

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
    }
}
