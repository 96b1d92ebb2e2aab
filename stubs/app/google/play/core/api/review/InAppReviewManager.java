// Stand-in for Play Core's ReviewManager: holds the review service and the main-thread Handler on which flow results arrive.
package app.google.play.core.api.review;

import android.os.Handler;
import android.os.Looper;

public class InAppReviewManager {
    public final ReviewService service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public InAppReviewManager(ReviewService service) {
        this.service = service;
    }
}
