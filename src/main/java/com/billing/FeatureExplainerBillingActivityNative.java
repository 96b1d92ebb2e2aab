/*
 * Upsell screen built from native views. onCreate shows a cancelable loading dialog, wires the
 * monthly and yearly cards to BillingManager's purchase flow, and asks BillingManager for SKU
 * details, passing this activity. When onSkuDetailsAvailable fires, the prices are filled in on
 * the UI thread and the dialog closes. onResume and the restore menu item request subscription
 * state, and onSubscriptionInfoSaved refreshes the cards through PremiumCardsUpdater.
 */
package com.billing;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.telvirex.instadarkmode.R;

import app.android.billingclient.api.BillingResult;
import app.billing.BillingActivity;
import app.billing.BillingManager;
import app.billing.PremiumCardsUpdater;
import app.utils.AppUtils;

import java.util.List;

public class FeatureExplainerBillingActivityNative extends BillingActivity implements PopupMenu.OnMenuItemClickListener {

    public static String logTag = FeatureExplainerBillingActivityNative.class.getSimpleName();
    /**
     * Stays null if showing the dialog failed; populatePricingInfo checks for null before
     * dismissing.
     */
    public ProgressDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feature_explainer_native);

        findViewById(R.id.billing_options).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeatureExplainerBillingActivityNative.this.showPopup(v);
            }
        });

        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeatureExplainerBillingActivityNative.this.onBackPressed();
            }
        });

        // Any error while showing the dialog is printed and ignored, which leaves progressDialog
        // null and the screen usable without it.
        try {
            progressDialog = ProgressDialog.show(FeatureExplainerBillingActivityNative.this, "Fetching the prices -",
                    "Loading. Please wait...", true);
            // Cancelling the dialog, for example with Back, finishes the activity, so leaving
            // before prices arrive closes the whole screen rather than showing it without prices.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    FeatureExplainerBillingActivityNative.this.finish();
                }
            });
            progressDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.mo_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingManager.getInstance().launchPurchaseFlow(FeatureExplainerBillingActivityNative.this, "monthly_subscription");
            }
        });

        findViewById(R.id.year_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingManager.getInstance().launchPurchaseFlow(FeatureExplainerBillingActivityNative.this, "annual_subscription");
            }
        });

        // Requested last, once the dialog and card listeners exist; prices are only ever filled
        // from onSkuDetailsAvailable.
        BillingManager.getInstance().updateSkuDetails(this);
    }

    /**
     * Anchors the actions_billing menu to the tapped view; item clicks come back to
     * onMenuItemClick because this activity is set as the listener.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.actions_billing, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    /**
     * Ids that match none of the branches do nothing, and every path returns false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_contact_us) {
            AppUtils.sendEmail(
                    this,
                    getResources().getString(R.string.email_feedback),
                    "[" + getResources().getString(R.string.app_short_name) + "] : Support for Pro Version",
                    "Dear Developers,...."
            );
        } else if (id == R.id.action_restore_purchase) {
            es.dmoral.toasty.Toasty.info(
                    this.getApplicationContext(),
                    "Restoring purchases..."
            ).show();
            // Restore reuses updateSubscription, the same call onResume makes, so both paths
            // refresh state the same way.
            BillingManager.getInstance().updateSubscription(this);
        } else if (id == R.id.action_manage_subscription) {
            Intent intent_subs_details = new Intent(this, SubscriptionDetailsActivity.class);
            startActivity(intent_subs_details);
        } else if (id == R.id.action_purchase_history) {
            Intent historyIntent = new Intent(this, PurchaseHistoryActivity.class);
            startActivity(historyIntent);
        }
        return false;
    }

    @Override
    public void onResume() {
        Log.d(logTag, "onResume");
        // Called before super.onResume, so subscription state is requested each time the screen
        // returns to the foreground, including after a purchase flow.
        BillingManager.getInstance().updateSubscription(this);
        super.onResume();
    }


    @Override
    public void onSkuDetailsAvailable() {
        Log.d(logTag, "onSKUDetailsAvailable");
        super.onSkuDetailsAvailable();
        Log.d(logTag, "populatePricingInfo");
        // The view update is posted with runOnUiThread so it runs on the main thread, whatever
        // thread delivers this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                populatePricingInfo();
            }
        });
    }

    /**
     * Shows each plan's price on its card and closes the loading dialog once a price is known.
     */
    public void populatePricingInfo() {
        SkuDetails monthly = BillingManager.getInstance().getSkuDetails("monthly_subscription");
        SkuDetails yearly = BillingManager.getInstance().getSkuDetails("annual_subscription");
        if (monthly != null) {
            ((TextView) findViewById(R.id.mo_price)).setText(monthly.a() + "/month");
        }
        if (yearly != null) {
            ((TextView) findViewById(R.id.year_price)).setText(yearly.a() + "/year");
        }
        // The dialog closes once at least one of the two prices is known. If neither arrives, it
        // stays up until the user cancels it, and cancelling finishes the activity.
        if ((monthly != null || yearly != null) && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSubscriptionInfoSaved() {
        Log.d(logTag, "onSubscriptionInfoSaved");
        super.onSubscriptionInfoSaved();
        Log.d(logTag, "refreshButtons");
        // Posts a PremiumCardsUpdater built with this activity to the UI thread.
        runOnUiThread(new PremiumCardsUpdater(this));
    }

    /**
     * Only logs, then delegates to BillingActivity.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d(logTag, "onPurchasesUpdated");
        super.onPurchasesUpdated(billingResult, purchases);
    }

}
