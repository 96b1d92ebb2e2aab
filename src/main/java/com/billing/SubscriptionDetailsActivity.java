/*
 * Screen that lists the state of the monthly and annual subscriptions. onCreate picks a dark or
 * light theme from the isDark extra, colors the toolbar to match and asks BillingManager to update
 * subscription info for this activity. onSubscriptionInfoSaved then reads the saved subs_type
 * preference, marks the matching plan Active and the other Inactive, and wires the rows to Play
 * Store subscription pages. The dark flag lives in the static ProActivity.darkMode, which other
 * screens share.
 */
package com.billing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.billing.pro.ProActivity;
import com.telvirex.instadarkmode.R;

import app.billing.BillingActivity;
import app.billing.BillingManager;

public class SubscriptionDetailsActivity extends BillingActivity {

    public static String logTag = SubscriptionDetailsActivity.class.getSimpleName();

    public Toolbar toolbar;
    public ImageView backIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the intent has no extras, getExtras returns null and the exception is caught, so
        // ProActivity.darkMode keeps its previous value and no theme is set here; a missing isDark
        // key reads as false.
        try {

            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            ProActivity.darkMode = bundle.getBoolean("isDark");
            // The theme must be set before setContentView so the inflated views use it.
            if (ProActivity.darkMode)
                setTheme(R.style.DarkTheme);
            else
                setTheme(R.style.LightTheme);

        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_subscription_details);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        // Toolbar colors follow the same static flag, so they stay consistent with it even when no
        // theme was set above.
        if (ProActivity.darkMode) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.window_background_dark));
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.window_background));
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        }
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubscriptionDetailsActivity.this.onBackPressed();
            }
        });
        // The status texts and row click handlers are set only in onSubscriptionInfoSaved. Until
        // that callback runs, the texts keep their layout values and the rows do nothing.
        BillingManager.getInstance().updateSubscription(this);
    }

    /**
     * Finishes directly without calling super, so none of the superclass's back handling runs.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onSubscriptionInfoSaved() {
        Log.d(logTag, "onSubscriptionInfoSaved");
        BillingManager billingManager = BillingManager.getInstance();
        // If subs_type is null, or is neither of the two SKU ids in the switch below, both status
        // texts stay as they were.
        String subsType = billingManager.preferences.getString("subs_type", null);
        final TextView monthlySubStatus = (TextView) findViewById(R.id.month_status);
        final TextView annualSubStatus = (TextView) findViewById(R.id.year_status);
        findViewById(R.id.monthly_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the Play Store subscription page for this SKU and this app's package, in
                // whichever app handles the link.
                SubscriptionDetailsActivity.this.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions?sku=" +
                                "monthly_subscription&package=" + getPackageName())
                ));
            }
        });
        findViewById(R.id.yearly_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubscriptionDetailsActivity.this.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions?sku=" +
                                "annual_subscription&package=" + getPackageName())
                ));
            }
        });
        if (subsType != null) {
            switch (subsType) {
                case ("monthly_subscription"):
                    monthlySubStatus.setText("Active");
                    monthlySubStatus.setTextColor(getResources().getColor(R.color.green));
                    annualSubStatus.setText("Inactive");
                    annualSubStatus.setTextColor(getResources().getColor(R.color.red));
                    break;
                case ("annual_subscription"):
                    annualSubStatus.setText("Active");
                    annualSubStatus.setTextColor(getResources().getColor(R.color.green));
                    monthlySubStatus.setText("Inactive");
                    monthlySubStatus.setTextColor(getResources().getColor(R.color.red));
                    break;
            }
        }
        // click_here opens the general subscriptions page without selecting a SKU.
        findViewById(R.id.click_here).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubscriptionDetailsActivity.this.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions")
                ));
            }
        });
    }
}
