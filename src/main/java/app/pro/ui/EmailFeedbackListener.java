/*
 * Click listener that opens an email to the feedback address from string resources, through
 * AppUtils.sendEmail, with a subject built from the app's short name and a fixed greeting body.
 */
package app.pro.ui;

import android.view.View;

import com.billing.pro.ProActivity;
import com.telvirex.instadarkmode.R;

/**
 * ClickListener: Open email Intent for app feedback
 *
 */
public class EmailFeedbackListener implements View.OnClickListener {
    public final ProActivity activity;

    /**
     * Constructor
     * @param activity parent activity
     */
    public EmailFeedbackListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Subject example: a short name of X gives "[X] : Support for Pro Version".
        app.utils.AppUtils.sendEmail(activity, activity.getResources().getString(R.string.email_feedback),
                "[" + activity.getResources().getString(R.string.app_short_name)
                        + "] : Support for Pro Version", "Dear Developers,....");
    }
}
