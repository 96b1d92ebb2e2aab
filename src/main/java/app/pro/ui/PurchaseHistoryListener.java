/*
 * Click listener that opens PurchaseHistoryActivity from the given ProActivity. It first fetches
 * the BillingManager instance and requires it to be non-null, so if getInstance() returns null the
 * click throws NullPointerException and no activity starts.
 */
package app.pro.ui;

import android.content.Intent;
import android.view.View;

import com.billing.PurchaseHistoryActivity;
import com.billing.pro.ProActivity;

import java.util.Objects;

import app.billing.BillingManager;

/**
 * ClickListener: Show past successful purchase details in a custom activity
 *
 */
public class PurchaseHistoryListener implements View.OnClickListener {
    public final ProActivity activity;

    /**
     * Constructor
     * @param activity parent activity
     */
    public PurchaseHistoryListener(ProActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BillingManager billingManager = BillingManager.getInstance();
        Objects.requireNonNull(billingManager);
        activity.startActivity(new Intent(activity, PurchaseHistoryActivity.class));
    }
}
