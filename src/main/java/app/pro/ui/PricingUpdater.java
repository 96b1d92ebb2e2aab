/*
 * Runnable that fills the ProActivity price views from BillingManager SKU details, computes the
 * yearly saving against twelve monthly payments, and then either shows an error toast or dismisses
 * the activity's progress dialog. It sets activity.pricesLoaded when either SKU is found, and that
 * flag picks the final branch.
 */
package app.pro.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.billing.pro.ProActivity;
import com.telvirex.instadarkmode.R;

import app.billing.BillingManager;

/**
 * Runnable - Updates the displayed plan prices and the yearly saving
 *
 */
public class PricingUpdater implements Runnable {
    public final ProActivity activity;

    /**
     * Constructor
     * @param activity parent activity
     */
    public PricingUpdater(ProActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d(ProActivity.TAG, "running runnable");
        SkuDetails m_detail = BillingManager.getInstance().getSkuDetails("monthly_subscription");
        if (m_detail != null) {
            // Either SKU being present counts as loaded; the flag is never set back to false here,
            // so a true from an earlier run stays.
            activity.pricesLoaded = true;
            TextView priceView = (TextView) activity.findViewById(R.id.pricing_mo);
            priceView.setText(m_detail.a() + "/mo");
        }
        SkuDetails y_detail = BillingManager.getInstance().getSkuDetails("annual_subscription");
        if (y_detail != null) {
            activity.pricesLoaded = true;
            TextView priceView = (TextView) activity.findViewById(R.id.pricing_yr);
            priceView.setText(y_detail.a() + "/yr");
        }

        // Any exception in the saving step is caught and printed, so the saving text then keeps
        // its previous state and the final branch still runs.
        try{
            if(y_detail.a() != null && m_detail.a() != null){
                Log.d(ProActivity.TAG, "price month = " + m_detail.b() * 12L);
                Log.d(ProActivity.TAG, "price year = " + y_detail.b() * 12L);
                double percent = Double.longBitsToDouble(y_detail.b()) / Double.longBitsToDouble(m_detail.b() * 12L);
                Log.d(ProActivity.TAG, "%age = " + percent);
                TextView saving = activity.findViewById(R.id.percent_saving);
                // Example: a ratio of 0.75 gives ceil(100 * 0.25) = 25, shown as "25% saving".
                saving.setText((int) Math.ceil(100*(1-percent)) + "% saving");
                saving.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // The error toast appears only when no SKU has been found in this or an earlier run;
        // otherwise the loading dialog is closed if it is showing, and failures there are only
        // printed.
        if (!activity.pricesLoaded)
            es.dmoral.toasty.Toasty.error(activity, "Pricing info could not be updated - please try again").show();
        else{
            // prices are shown, so the loading dialog can go
            try{
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
            }catch (Exception e){ e.printStackTrace(); }
        }
    }
}
