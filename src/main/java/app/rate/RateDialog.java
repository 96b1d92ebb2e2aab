/*
 * Builds its layout in code: a question, a five-star bar that moves in whole stars, and a Submit
 * button. Submitting writes Show_rate as true before branching, so the flag is set whatever the
 * rating. It then dismisses the dialog.
 */
package app.rate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.utils.AppUtils;

/**
 * "Rate us": four or five stars open the store page, fewer open a feedback e-mail; either way the
 * app does not ask again ("Show_rate").
 */
public class RateDialog extends Dialog {
    /**
     * The address and subject of the feedback mail sent for low ratings.
     */
    public final String email;
    public final String title;

    public RateDialog(Context context, String email, String title) {
        super(context);
        this.email = email;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, so it looks smaller on dense screens.
        layout.setPadding(32, 32, 32, 32);
        TextView question = new TextView(context);
        question.setText("How do you like the app?");
        final RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        // A step of 1 keeps the rating whole, from 0 to 5.
        stars.setStepSize(1);
        Button submit = new Button(context);
        submit.setText("Submit");
        submit.setOnClickListener(v -> {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("Show_rate", true).apply();
            // For example, 4 or 5 stars open this app's store page. 0 to 3 stars, including
            // submitting without touching the bar, open a mail with an empty body.
            if (stars.getRating() >= 4) {
                AppUtils.openStorePage(context, context.getPackageName());
            } else {
                AppUtils.sendEmail(context, email, title, "");
            }
            dismiss();
        });
        layout.addView(question);
        layout.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(submit);
        setContentView(layout);
    }
}
