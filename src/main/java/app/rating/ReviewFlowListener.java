package app.rating;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.analytics.AnalyticsHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public class ReviewFlowListener implements OnCompleteListener<Void> {

    public final ReviewRequestListener flowListener;

    public ReviewFlowListener(ReviewRequestListener flowListener) {
        this.flowListener = flowListener;

    }

    /**
     * On success, the panel is hidden and dontshowagain is saved.
     */
    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.e("RAting", String.valueOf(task.getResult()));

            // The flow's Void result is null once it has run, so the panel is hidden and the flag
            // saved; a non-null result would open the store page for AppRatingState.packageName.
            if (null == task.getResult()) {
                if (null != flowListener.editor) {
                    flowListener.editor.putBoolean("dontshowagain", true); // Save preferences in editor
                    flowListener.editor.apply();
                    flowListener.view.setVisibility(View.GONE);
                    final HashMap<String, String> message = new HashMap<>();
                    message.put("rating_slider", "opened");
                    AnalyticsHelper.getInstance().logEvent("opened_rating_dialog", message);
                }
            } else {
                // Open the app's store page
                flowListener.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + AppRatingState.packageName)));

                if (null != flowListener.editor) {
                    flowListener.editor.putBoolean("dontshowagain", true); // Save preferences in editor
                    flowListener.editor.apply();
                    flowListener.view.setVisibility(View.GONE);

                }
            }

        } else {
            // A failure is logged without saving the flag, so the panel stays available.
            final HashMap<String, String> message = new HashMap<>();
            message.put("rating_slider", "not_opened");
            AnalyticsHelper.getInstance().logEvent("failed_to_open_dialog", message);
            Log.d("AppRatingHelper", String.valueOf(task.getException().getMessage()));
        }
    }
}
