package app.pro.ui;

import android.util.Log;

import com.billing.pro.ProActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Remote Config fetch listener - Selects the card for the default plan
 *
 */
public class PlanConfigListener implements OnCompleteListener<Boolean> {
    /**
     * Only the activity and the config are kept; the task passed to onComplete() is used just for logging.
     */
    public final ProActivity activity;
    public final FirebaseRemoteConfig config;

    /**
     * Constructor
     * @param activity parent activity
     * @param config RemoteConfig object
     */
    public PlanConfigListener(ProActivity activity, FirebaseRemoteConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Both branches only log, so a default plan is selected whatever the task reports.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            Log.d(ProActivity.TAG, "Config params updated: " + updated);
        } else {
            Log.d(ProActivity.TAG, "Config params not updated");
        }

        // Get remote config default plan (ie. which one to preselect)
        String defaultPlan = config.getString("default_plan");
        // Only the exact, case-sensitive value "monthly" selects card 2; any other value selects
        // card 1.
        if(defaultPlan.equals("monthly"))
           activity.selectCard2();
        else
           activity.selectCard1();
    }
}
