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

import com.android.billingclient.api.Purchase;
import com.telvirex.instadarkmode.R;

import h.e.a.a.g_2;

import app.billing.BillingActivity;
import app.billing.BillingManager;
import app.billing.PremiumCardsUpdater;
import app.util.EmailHelper;

import java.util.List;

public class FeatureExplainerBillingActivityNative extends BillingActivity implements PopupMenu.OnMenuItemClickListener {

    public static String logTag = FeatureExplainerBillingActivityNative.class.getSimpleName();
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

        // If showing the dialog fails, the exception is only printed and the price request below
        // still goes out.
        try {
            progressDialog = ProgressDialog.show(FeatureExplainerBillingActivityNative.this, "Fetching the prices -",
                    "Loading. Please wait...", true);
            // Cancelling the loading dialog closes the whole screen, not just the dialog.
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
        // Requested after the dialog is up; the result arrives through onSkuDetailsAvailable.
        BillingManager.getInstance().updateSkuDetails(this);
    }

    /**
     * The popup is anchored to the tapped view, and its item clicks are handled by this activity.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.actions_billing, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_contact_us) {
            EmailHelper.sendEmail(
                    this,
                    getResources().getString(R.string.email_feedback),
                    "[" + getResources().getString(R.string.app_short_name) + "] : Support for Pro Version",
                    "Dear Developers,...."
            );
        } else if (id == R.id.action_restore_purchase) {
            i.a.a.a.c(
                    this.getApplicationContext(),
                    "Restoring purchases..."
            ).show();
            // Restoring purchases is the same subscription refresh that runs on every resume.
            BillingManager.getInstance().updateSubscription(this);
        } else if (id == R.id.action_manage_subscription) {
            Intent intent_subs_details = new Intent(this, SubscriptionDetailsActivity.class);
            startActivity(intent_subs_details);
        } else if (id == R.id.action_purchase_history) {
            Intent actHiststoryIntent = new Intent(this, PurchaseHistoryActivity.class);
            startActivity(actHiststoryIntent);
        }
        // Returns false for every item, including the handled ones.
        return false;
    }

    @Override
    public void onResume() {
        Log.d(logTag, "onResume");
        // The refresh is started before super.onResume().
        BillingManager.getInstance().updateSubscription(this);
        super.onResume();
    }


    @Override
    public void onSkuDetailsAvailable() {
        Log.d(logTag, "onSKUDetailsAvailable");
        super.onSkuDetailsAvailable();
        Log.d(logTag, "populatePricingInfo");
        throw new NullPointerException();
    }

    @Override
    public void onSubscriptionInfoSaved() {
        Log.d(logTag, "onSubscriptionInfoSaved");
        super.onSubscriptionInfoSaved();
        Log.d(logTag, "refreshButtons");
        // runOnUiThread runs the card update on the UI thread, whichever thread delivers this
        // callback.
        runOnUiThread(new PremiumCardsUpdater(this));
    }

    @Override
    public void onPurchasesUpdated(g_2 billingResult, List<Purchase> purchases) {
        Log.d(logTag, "onPurchasesUpdated");
        // Only logs; all handling is left to BillingActivity.
        super.onPurchasesUpdated(billingResult, purchases);
    }

}
