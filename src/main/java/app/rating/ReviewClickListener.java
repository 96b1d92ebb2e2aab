/*
 * Acts on the star rating last stored in AppRatingState when clicked. Every click logs that rating
 * first. Ratings above 3 start the Play in-app review request, which ReviewRequestListener follows
 * up. A rating of 0 shows a prompt to pick a value. Any other rating thanks the user, saves the
 * don't-show flag and hides the view.
 */
package app.rating;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;

import app.analytics.AnalyticsHelper;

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

    public void onClick(View v) {

        final HashMap<String, String> message = new HashMap<>();
        message.put("star_rating", Float.toString(AppRatingState.rating));

        AnalyticsHelper.getInstance().logEvent("control_panel_rating_event", message);

        // The test is strict, so 3.5 or 4 goes to the review flow while exactly 3 takes the
        // thank-you path below.
        if (AppRatingState.rating > 3) {
            // Request the review flow info from the Play Store service. Without the Play Store,
            // the task is already failed with ReviewException(-1); the listener still runs and
            // takes its failure path.
            final Task<ReviewInfo> task = AppRatingState.reviewManager.requestReviewFlow();

            task.addOnCompleteListener(new ReviewRequestListener(activity, editor, view));
        } else if (AppRatingState.rating == 0) {
            Snackbar.make(activity.findViewById(android.R.id.content), "Please select valid rate value.", Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(activity.findViewById(android.R.id.content), "Thank you for the review. Your rating has been submitted.", Snackbar.LENGTH_SHORT).show();

            if (null != editor) {
                editor.putBoolean("dontshowagain", true); // Save preferences in editor
                // Unlike DontShowListener, this writes the flag with apply(), which does not wait
                // for the disk write.
                editor.apply();
                view.setVisibility(View.GONE);
            }
        }

    }


}
