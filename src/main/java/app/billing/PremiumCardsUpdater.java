/*
 * Runnable that shows either the manage card or the yearly and monthly purchase cards on the
 * explainer screen. The choice depends on the premium flag that BillingManager stored in
 * preferences.
 */
package app.billing;

import android.util.Log;
import android.view.View;

import com.billing.FeatureExplainerBillingActivityNative;
import com.telvirex.instadarkmode.R;

public class PremiumCardsUpdater implements Runnable {

	public final FeatureExplainerBillingActivityNative activity;

	public PremiumCardsUpdater(FeatureExplainerBillingActivityNative activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Each run leaves exactly one of the two card sets visible. It changes views, so it has to
		// run on the UI thread.
		if (BillingManager.getInstance().isPremium()) {
			Log.d(FeatureExplainerBillingActivityNative.logTag, "is premium");
			activity.findViewById(R.id.manage_card).setVisibility(View.VISIBLE);

			activity.findViewById(R.id.year_card).setVisibility(View.GONE);
			activity.findViewById(R.id.mo_card).setVisibility(View.GONE);
		} else {
			Log.d(FeatureExplainerBillingActivityNative.logTag, "is non premium user");
			activity.findViewById(R.id.year_card).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.mo_card).setVisibility(View.VISIBLE);

			activity.findViewById(R.id.manage_card).setVisibility(View.GONE);
		}
	}
}
