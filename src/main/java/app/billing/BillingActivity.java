/*
 * Base activity for billing screens. It receives purchase updates from the billing client and
 * passes successful ones to the shared BillingManager. On each resume it asks the manager to
 * re-query subscriptions. The manager calls back onSkuDetailsAvailable and
 * onSubscriptionInfoSaved.
 */
package app.billing;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;

import app.analytics.AnalyticsHelper;
import app.android.billingclient.api.BillingResult;
import app.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class BillingActivity extends AppCompatActivity implements PurchasesUpdatedListener {

	public static String TAG = BillingActivity.class.getSimpleName();

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		int responseCode = billingResult.responseCode;
		// Response code 0 with a non-null list is the success case. A success that carries a null
		// list matches neither branch and does nothing.
		if (responseCode == 0 && purchases != null) {
			BillingManager.getInstance().handlePurchases(this, purchases);
		} else if (responseCode == 1) {
			// purchase canceled by the user: only the analytics instance is obtained
			AnalyticsHelper.getInstance();
		}
	}

	/**
	 * BillingManager.updateSkuDetails calls this after its query returns, even when the returned
	 * list is null. Here it only logs.
	 */
	public void onSkuDetailsAvailable() {
		Log.d(TAG, "onSKUDetailsAvailable");
	}

	/**
	 * BillingManager.handlePurchases calls this after it has written the premium flag, or after
	 * skipping the write when preferences are unset.
	 */
	public void onSubscriptionInfoSaved() {
		Log.d(TAG, "onSubscriptionInfoSaved");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		// The re-query starts before super.onResume. Until setup has set the manager's ready flag,
		// it returns early without querying.
		BillingManager.getInstance().updateSubscription(this);
		super.onResume();
	}
}
