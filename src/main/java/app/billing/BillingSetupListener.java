/*
 * Setup callback for the billing client. On success it marks the shared BillingManager ready and
 * loads SKU details for the activity straight away. Any other result is only logged, so billing
 * stays unavailable.
 */
package app.billing;

import android.util.Log;

import app.android.billingclient.api.BillingClientStateListener;
import app.android.billingclient.api.BillingResult;

public class BillingSetupListener implements BillingClientStateListener {

  public final BillingActivity activity;
  public final BillingManager billingManager;

  public BillingSetupListener(BillingManager billingManager, BillingActivity activity) {
    this.billingManager = billingManager;
    this.activity = activity;
  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    Log.d(BillingManager.TAG, "onBillingSetupFinished");
    // ready must be set before updateSkuDetails runs, because that method shows an error toast and
    // queries nothing while ready is false.
    if (billingResult.responseCode == 0) {
      Log.d(BillingManager.TAG, "initialized");
      billingManager.ready = true;
      billingManager.updateSkuDetails(this.activity);
    } else {
      Log.d(BillingManager.TAG, "status = " + billingResult.debugMessage);
    }
  }
}
