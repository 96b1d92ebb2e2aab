package app.pro.ui;

import android.util.Log;

import com.billing.pro.ProActivity;

import h.n.b.e.n.d_2;
import h.n.b.e.n.i_2;
import h.n.d.g0.k_2;

/**
 * Remote Config fetch listener - Selects the card for the default plan
 *
 */
public class PlanConfigListener implements d_2<Boolean> {
    /**
     * Only the activity and the config are kept; the task passed to a() is used just for logging.
     */
    public final ProActivity activity;
    public final k_2 config;

    /**
     * Constructor
     * @param activity parent activity
     * @param config RemoteConfig object
     */
    public PlanConfigListener(ProActivity activity, k_2 config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void a(i_2<Boolean> task) {
        // Both branches only log, so a default plan is selected whatever the task reports.
        if (task.r()) {
            boolean updated = task.n();
            Log.d(ProActivity.TAG, "Config params updated: " + updated);
        } else {
            Log.d(ProActivity.TAG, "Config params not updated");
        }

        // Get remote config default plan (ie. which one to preselect)
        String defaultPlan = config.c("default_plan");
        // Only the exact, case-sensitive value "monthly" selects card 2; any other value selects
        // card 1.
        if(defaultPlan.equals("monthly"))
           activity.selectCard2();
        else
           activity.selectCard1();
    }
}
