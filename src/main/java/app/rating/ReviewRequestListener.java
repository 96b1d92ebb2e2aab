package app.rating;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.analytics.AnalyticsHelper;

import java.util.HashMap;
import java.util.Objects;

public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final Activity activity;
    public final SharedPreferences.Editor editor;
    public final View view;

    public ReviewRequestListener(Activity activity, SharedPreferences.Editor editor, View view) {
        this.activity = activity;
        this.editor = editor;
        this.view = view;
    }

    /**
     * Receives the outcome of the review info request started in ReviewClickListener.
     */
    @Override
    public void onComplete(Task<ReviewInfo> task) {

        if (task.isSuccessful()) {

            // We can get the ReviewInfo object

            ReviewInfo reviewInfo = task.getResult();
            final ReviewManager manager = AppRatingState.reviewManager;

            // Fails fast if AppRatingState.reviewManager was never set.
            Objects.requireNonNull(manager);
            // The flow starts the Play Store's dialog wrapper activity; a review info that asks for
            // no dialog completes it at once with a null result.
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);

            // The same activity, editor and view are passed on so that the flow result can hide
            // the panel.
            flow.addOnCompleteListener(new ReviewFlowListener(ReviewRequestListener.this));

        } else {
            // There was some problem, log or handle the error code.
            Log.d("AppRatingHelper", String.valueOf(task.getException().getMessage()));
            // A failed request only logs. The panel stays visible and no flag is saved.
            final HashMap<String, String> message = new HashMap<>();
            message.put("review_flow", "not_workd");
            AnalyticsHelper.getInstance().logEvent("review_dialog_task_failed", message);

        }
    }


}
