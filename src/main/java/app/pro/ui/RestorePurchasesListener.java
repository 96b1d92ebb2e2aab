/*
 * Click listener that shows an info toast and then asks the BillingManager instance to update the
 * subscription for the given ProActivity.
 */
package app.pro.ui;

import android.view.View;

import com.billing.pro.ProActivity;

import app.billing.BillingManager;

/**
 * ClickListener: Restore purchases
 *
 */
public class RestorePurchasesListener implements View.OnClickListener {
    public final ProActivity activity;

    /**
     * Constructor
     * @param activity parent activity
     */
    public RestorePurchasesListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The toast uses the application context rather than the activity.
        es.dmoral.toasty.Toasty.info(activity.getApplicationContext(), "Restoring purchases...").show();
        BillingManager.getInstance().updateSubscription(activity);
    }
}
