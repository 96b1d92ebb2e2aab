// Stand-in for Play Core's "requestInAppReview" remote call: answers with a ReviewInfo that asks for the review dialog.
package app.google.play.core.api.review;

import com.google.android.play.core.review.ReviewInfo;

import app.google.play.core.api.tasks.PlayTaskSource;

public class RequestReviewRunnable implements Runnable {
    public final ReviewService service;
    public final PlayTaskSource<ReviewInfo> errorSource;
    public final PlayTaskSource<ReviewInfo> resultSource;

    public RequestReviewRunnable(ReviewService service, PlayTaskSource<ReviewInfo> errorSource,
                                 PlayTaskSource<ReviewInfo> resultSource) {
        this.service = service;
        this.errorSource = errorSource;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        ReviewService.logger.info("requestInAppReview answered for %s", service.packageName);
        // No Play Store host here, so there is no confirmation intent to hand over.
        resultSource.setResult(new ReviewInfo(null, false));
    }
}
