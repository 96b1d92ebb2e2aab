/*
 * Premium upsell screen that renders a bundled HTML explainer in a WebView, fills the monthly and
 * annual plan labels from BillingManager's cached SkuDetails, and starts the purchase flow for the
 * plan that is tapped. The already_subscribed link opens SubscriptionDetailsActivity. It is shown
 * only while BillingManager reports premium, and it is checked again in onResume so it updates on
 * return from a purchase.
 */
package com.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.telvirex.instadarkmode.R;

import app.billing.BillingActivity;
import app.billing.BillingManager;

public class FeatureExplainerBillingActivity extends BillingActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_explainer);

        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient() {});
        webView.loadUrl("file:///android_asset/premium_feature_explainer.html");

        // getSkuDetails can return null when details are not loaded yet. The label then keeps its
        // layout text, and nothing in this class fills it in later.
        SkuDetails monthlySkuDetails = BillingManager.getInstance().getSkuDetails("monthly_subscription");
        if (monthlySkuDetails != null) {
            TextView supportLabel = (TextView) findViewById(R.id.monthly_price);
            supportLabel.setText(monthlySkuDetails.a() + "/month");
        }
        // The SKU ids passed to launchPurchaseFlow must match those used for getSkuDetails, or the
        // shown label and the purchase would refer to different products.
        findViewById(R.id.subscribe_monthly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingManager.getInstance().launchPurchaseFlow(FeatureExplainerBillingActivity.this, "monthly_subscription");
            }
        });

        SkuDetails annualSkuDetails = BillingManager.getInstance().getSkuDetails("annual_subscription");
        if (annualSkuDetails != null) {
            TextView supportLabel = (TextView) findViewById(R.id.annual_price);
            supportLabel.setText(annualSkuDetails.a() + "/year");
        }
        findViewById(R.id.subscribe_annually).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingManager.getInstance().launchPurchaseFlow(FeatureExplainerBillingActivity.this, "annual_subscription");
            }
        });

        findViewById(R.id.already_subscribed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_subs_details = new Intent(FeatureExplainerBillingActivity.this, SubscriptionDetailsActivity.class);
                startActivity(intent_subs_details);
            }
        });
        updateSubscriptionViews();

    }

    /**
     * GONE, not INVISIBLE, so for non-premium users the link takes no layout space.
     */
    public final void updateSubscriptionViews() {
        if (BillingManager.getInstance().isPremium()) {
            findViewById(R.id.already_subscribed).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.already_subscribed).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so a subscription bought in the purchase flow shows the link
        // once the user comes back.
        updateSubscriptionViews();
    }

}
