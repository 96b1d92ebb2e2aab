/*
 * Registers itself with the application's lifecycle callbacks through register, and reacts only in
 * onActivityCreated. Creating an activity of the tracked class raises the in-memory count. The
 * count starts at zero in each process, so with persist the stored value is overwritten by this
 * run's count rather than added to.
 */
package app.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Counts how often a screen is opened; with persist, the count is kept in the default
 * preferences under "<screen>_opened".
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static ActivityTracker instance;

    public Context context;
    public Class<? extends Activity> tracked;
    public boolean persist;
    /**
     * Held in memory only. For example, if MainActivity is tracked, its third creation in this
     * process stores 3 under MainActivity_opened.
     */
    public int openCount;

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void register(Context context, Class<? extends Activity> tracked, boolean persist) {
        this.context = context;
        this.tracked = tracked;
        this.persist = persist;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // isInstance also matches subclasses of the tracked class; every other activity is
        // ignored.
        if (!tracked.isInstance(activity)) {
            return;
        }
        openCount++;
        // Without persist, only the in-memory field changes.
        if (persist) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt(tracked.getSimpleName() + "_opened", openCount).apply();
        }
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
