package app.rating;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;

import app.analytics.AnalyticsHelper;
import app.google.play.core.api.internal.PlayCoreLogger;
import app.google.play.core.api.review.RequestReviewRunnable;
import app.google.play.core.api.review.ReviewException;
import app.google.play.core.api.review.ReviewService;
import app.google.play.core.api.tasks.PlayTask;
import app.google.play.core.api.tasks.PlayTaskSource;

import java.util.HashMap;

public final class ReviewClickListener implements View.OnClickListener {
    public final Activity activity;
    public final SharedPreferences.Editor editor;
    public final View view;

    public ReviewClickListener(final Activity activity, final SharedPreferences.Editor editor, final View view) {
        this.activity = activity;
        this.editor = editor;
        this.view = view;
    }

    /**
     * Ratings above 3 start the in-app review flow. Exactly 0 asks the user to pick a rating.
     * Anything from just above 0 up to 3 is thanked and the panel is hidden for good.
     */
    public void onClick(View v) {

        final HashMap<String, String> message = new HashMap<>();
        message.put("star_rating", Float.toString(AppRatingState.rating));

        AnalyticsHelper.getInstance().logEvent("control_panel_rating_event", message);

        if (AppRatingState.rating > 3) {
            // Request the review flow info from the Play Store service
            final ReviewService reviewService = AppRatingState.reviewManager.service;
            final PlayCoreLogger logger = ReviewService.logger;
            logger.info("requestInAppReview (%s)", reviewService.packageName);
            final PlayTask<ReviewInfo> task;
            // With no connection, the task is created already failed with ReviewException(-1). The
            // listener still runs and takes its failure path.
            if (reviewService.connection == null) {
                logger.error("Play Store app is either not installed or not the official version");
                final ReviewException exception = new ReviewException(-1);
                task = new PlayTask<>();
                task.setError(exception);
            } else {
                final PlayTaskSource<ReviewInfo> source = new PlayTaskSource<>();
                reviewService.connection.execute(new RequestReviewRunnable(reviewService, source, source), source);
                task = source.task;
            }

            // The listener reuses this activity, editor and view so that the later steps can hide
            // the panel.
            task.addCompleteListener(new ReviewRequestListener(activity, editor, view));
        } else if (AppRatingState.rating == 0) {
            Snackbar.make(activity.findViewById(android.R.id.content), "Please select valid rate value.", Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(activity.findViewById(android.R.id.content), "Thank you for the review. Your rating has been submitted.", Snackbar.LENGTH_SHORT).show();

            // With no editor, nothing is saved and the panel stays visible.
            if (null != editor) {
                editor.putBoolean("dontshowagain", true); // Save preferences in editor
                editor.apply();
                view.setVisibility(View.GONE);
            }
        }

    }


}
