/*
 * Click listener that starts SubscriptionDetailsActivity from the given ProActivity and passes the
 * static ProActivity.darkMode flag as the "isDark" extra, read at click time so the current value
 * is sent.
 */
package app.pro.ui;

import android.content.Intent;
import android.view.View;

import com.billing.SubscriptionDetailsActivity;
import com.billing.pro.ProActivity;

/**
 * ClickListener: Show subscription management in a custom activity
 *
 */
public class SubscriptionDetailsListener implements View.OnClickListener {
    public final ProActivity activity;

    /**
     * Constructor
     * @param activity parent activity
     */
    public SubscriptionDetailsListener(ProActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SubscriptionDetailsActivity.class)
               .putExtra("isDark", ProActivity.darkMode));
    }
}
