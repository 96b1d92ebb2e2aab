package app.rating;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zzc;

import app.analytics.AnalyticsHelper;
import app.google.play.core.api.review.InAppReviewManager;
import app.google.play.core.api.tasks.PlayTask;
import app.google.play.core.api.tasks.PlayTaskListener;
import app.google.play.core.api.tasks.PlayTaskSource;

import java.util.HashMap;
import java.util.Objects;

public final class ReviewRequestListener implements PlayTaskListener<ReviewInfo> {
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
    public void onComplete(PlayTask<ReviewInfo> task) {

        if (task.isSuccessful()) {

            // We can get the ReviewInfo object

            ReviewInfo reviewInfo = task.getResult();
            final InAppReviewManager manager = AppRatingState.reviewManager;
            PlayTask<Void> flow = null;

            // Fails fast if AppRatingState.reviewManager was never set.
            Objects.requireNonNull(manager);
            // When b() is true, the flow is completed at once with a null result and the dialog
            // activity is never started.
            if (reviewInfo.b()) {
                flow = new PlayTask<Void>();
                flow.setResult(null);
            } else {
                // The wrapper activity gets the confirmation intent from a(), the current system
                // UI visibility, and a receiver. The receiver completes responseWrapper on
                // manager's handler.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                PlayTaskSource<Void> responseWrapper = new PlayTaskSource<>();
                intent.putExtra("result_receiver", new zzc(manager.handler, responseWrapper));
                activity.startActivity(intent);
                flow = responseWrapper.task;
            }

            // The same activity, editor and view are passed on so that the flow result can hide
            // the panel.
            flow.addCompleteListener(new ReviewFlowListener(ReviewRequestListener.this));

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
