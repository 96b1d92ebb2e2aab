/*
 * Shows the purchase-history layout; all other behavior comes from BillingActivity, since nothing
 * else is overridden or added.
 */
package com.billing;

import android.os.Bundle;

import com.telvirex.instadarkmode.R;

import app.billing.BillingActivity;

public class PurchaseHistoryActivity extends BillingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_history);
    }
}
