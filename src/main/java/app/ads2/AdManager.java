/*
 * Receives ad-network callbacks and enforces interstitial limits for app.ads.AdManager, reached
 * through adHelper. On each failure callback the same request is passed back to adHelper at level
 * + 1, so the next network in line gets a try. On each success callback the shimmer placeholder is
 * hidden and the ad view is shown. Interstitial pacing combines per-network limits read from
 * shared preferences with a per-network list of recent show timestamps kept in TimingStore. init
 * must run first, because it sets adHelper, prefHelper and timingStore, and several methods use
 * them directly.
 */
package app.ads2;

import static app.ads.AdManager.getNetworkName;
import static app.ads.AdManager.log;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.storage.SharedPrefHelper;
import app.storage.TimingStore;
import app.util.StringHelper;

import java.util.ArrayList;

public class AdManager {
    /**
     * Set by init, or filled lazily from the current activity's application context by the preload
     * methods and canLoadInter while it is still null.
     */
    public Context context;
    public SharedPrefHelper prefHelper;
    public TimingStore timingStore;
    public app.ads.AdManager adHelper;
    public static String logTag = "b";
    public boolean preloadEnabled = true;
    /**
     * Set true by onNetworkInitialized and never reset in this class.
     */
    public boolean networkReady = false;

    /**
     * Retries at the next level. Without adHelper the singleton's interstitial callback runs
     * instead, so the pending callback still fires.
     */
    public void onAppOpenFailedToShow(int level, String msg, boolean loadAppOpen) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("onAppOpenFailedToShow, network ="), logTag);
        if (adHelper != null) {
            adHelper.showAppOpen(level + 1, msg, loadAppOpen);
        } else {
            app.ads.AdManager.getInstance().runInterCallback();
        }
    }

    /**
     * Retries the banner at level + 1; does nothing when adHelper is null.
     */
    public void onBannerLoadFailed(Activity activity, final View adView, int level) {
        if (adHelper != null) {
            adHelper.loadBanner(activity, adView, level + 1);
        }
    }

    /**
     * Swaps the loading shimmer for the loaded banner. The shimmer is stopped before it is hidden.
     */
    public void onBannerAdLoaded(ShimmerFrameLayout shimmerFrameLayout, View adView, String msg) {
        log(logTag, "onBannerAdLoaded, MSG = " + msg);
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
    }

    public void onBannerPreloadFailed(int level, Activity activity) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("onBannerPreloadFailed, network = "), logTag);
        if (adHelper != null)
            adHelper.preloadBanner(level + 1, activity);
    }

    /**
     * These three render-failure handlers each hand the same shimmer view to adHelper at the next
     * level. They do nothing when init has not run.
     */
    public void onFailedToRenderPreloadedBanner(int level, Activity activity, View shimmerView) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("onFailedToRenderPreloadedBanner, network = "), logTag);
        if (adHelper != null) {
            adHelper.renderPreloadedBanner(level + 1, activity, shimmerView);
        }
    }

    public void onFailedToRenderPreloadedNative(int level, Activity activity, View shimmerView) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("onFailedToRenderPreloadedNative, network = "), logTag);
        if (adHelper != null) {
            adHelper.renderPreloadedNative(level + 1, activity, shimmerView);
        }
    }

    public void onFailedToRenderPreloadedNativeBanner(int level, Activity activity, View shimmerView) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("onFailedToRenderPreloadedNativeBanner, network = "), logTag);
        if (adHelper != null) {
            adHelper.renderPreloadedNativeBanner(level + 1, activity, shimmerView);
        }
    }

    /**
     * Needs adHelper set by init. Writes lastInterShown again with the dismissal time, overwriting
     * the value recordInterShown stored, before running the callback and the close handler.
     */
    public void onInterDismissed() {
        log(logTag, "onInterDismissed");
        adHelper.lastInterShown = System.currentTimeMillis();
        adHelper.runInterCallback();
        adHelper.onInterClosed();
    }

    /**
     * On failure the next level is tried with the same reason and preload flag. Without adHelper
     * the callback runs instead.
     */
    public void onInterFailedToShow(int level, String reason, boolean preload) {
        log(logTag, "onInterFailedToShow, network =" + getNetworkName(level) + ",reason = " + reason);
        if (adHelper != null) {
            adHelper.showInterstitialFromLevel(level + 1, reason, preload);
        } else {
            app.ads.AdManager.getInstance().runInterCallback();
        }
    }

    public void onInterLoadFailed(int level, String reason, String message) {
        String suffix = "";
        // A null message is logged as an empty string rather than "null".
        if (message != null) {
            suffix = message;
        }
        log(logTag, "onInterLoadFailed, level = "  + level + " ,reason = " + reason + " ,message = " + suffix);
        if (adHelper != null) {
            // Passes the reason along so the next level's load is logged with it.
            adHelper.loadInter(level + 1, reason);
        } else
            log(logTag, "onInterLoadFailed, adHelpMain is null");
    }

    public void onInterLoaded(String msg) {
        log(logTag, "onInterLoaded, msg = " + msg);
    }

    public void onNativeBannerPreLoaded(int level) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("onNativeBannerPreLoaded, network = "), logTag);
    }

    public void onNativeBannerPreloadFailed(int level, Activity activity) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("onNativeBannerPreloadFailed, network = "), logTag);
        if (adHelper != null) {
            adHelper.preloadNativeBanner(level + 1, activity);
        }
    }

    public void onNativePreLoaded(int level) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("onNativePreLoaded, network = "), logTag);
    }

    public void onNativePreloadFailed(int level, Activity activity) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("onNativePreloadFailed, network = "), logTag);
        if (adHelper != null) {
            adHelper.preloadNative(level + 1, activity);
        }
    }

    /**
     * Marks this handler ready once any network reports initialization. The level is used only for
     * the log line.
     */
    public void onNetworkInitialized(int level) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder(">>>>> network initialized, network = "), logTag);
        networkReady = true;
    }

    public void onPreloadNotRequiredNative(int level) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("onPreloadNotRequiredNative, network = "), logTag);
    }

    public void onPreloadNotRequiredNativeBanner(int level) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("onPreloadNotRequiredNativeBanner, network = "), logTag);
    }

    /**
     * After a preloaded native banner is shown, preloading restarts from level 0 so the next slot
     * can be filled. This is skipped when activity is null. It needs adHelper.
     */
    public void onPreloadedNativeBannerShown(int level, Activity activity) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("onPreloadedNativeBannerShown, network = "), logTag);
        if (activity != null) {
            adHelper.preloadNativeBanner(0, activity);
        }
    }

    /**
     * Same restart from level 0 for full native ads once a preloaded one is shown.
     */
    public void onPreloadedNativeShown(int level, Activity activity) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("onPreloadedNativeShown, network = "), logTag);
        if (activity != null) {
            adHelper.preloadNative(0, activity);
        }
    }

    public void postRenderPreloadedNativeBanner(ShimmerFrameLayout shimmerLayout, View adView) {
        log(logTag, "postRenderPreloadedNativeBanner");
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
    }

    /**
     * In this class the three preload methods only capture a context and log. The activity and
     * preload arguments are not read here.
     */
    public void preloadBanner(int level, Activity activity, boolean preload) {
        if (app.ads.AdManager.getCurrentActivity() != null && context == null) {
            context = app.ads.AdManager.getCurrentActivity().getApplicationContext();
        }
        StringHelper.appendAndLog(level, StringHelper.newBuilder("preloadBanner, network = "), logTag);
    }

    public void preloadNative(int level, Activity activity, boolean preload) {
        if (app.ads.AdManager.getCurrentActivity() != null && context == null) {
            context = app.ads.AdManager.getCurrentActivity().getApplicationContext();
        }
        StringHelper.appendAndLog(level, StringHelper.newBuilder("preloadNative, network = "), logTag);
    }

    public void preloadNativeBanner(int level, Activity activity, boolean preload) {
        if (app.ads.AdManager.getCurrentActivity() != null && context == null) {
            context = app.ads.AdManager.getCurrentActivity().getApplicationContext();
        }
        StringHelper.appendAndLog(level, StringHelper.newBuilder("preloadNativeBanner, network = "), logTag);
    }

    /**
     * In this class the three render methods only log the level.
     */
    public void renderPreloadedBanner(int level, Activity activity, ShimmerFrameLayout shimmerFrameLayout, FrameLayout frameLayout, LinearLayout bannerFallbackContainer, View bannerFallbackPlaceholder) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("renderPreloadedBanner, network = "), logTag);
    }

    public void renderPreloadedNative(int level, Activity activity, ShimmerFrameLayout shimmerFrameLayout, FrameLayout flNative, View tvInlineAdPlaceholder) {
        StringHelper.appendAndLog(level, StringHelper.newBuilder("renderPreloadedNative, network = "), logTag);
    }

    public void renderPreloadedBannerFallback(int level, Activity activity, ShimmerFrameLayout mShimmerViewContainer, FrameLayout flNative, LinearLayout bannerFallbackContainer, View bannerFallbackPlaceholder) {
        // Logs under the same "renderPreloadedBanner" label as renderPreloadedBanner.
        StringHelper.appendAndLog(level, StringHelper.newBuilder("renderPreloadedBanner, network = "), logTag);
    }

    /**
     * Marks a native ad as shown on adHelper before hiding the shimmer.
     */
    public void onLiveNativeLoaded(ShimmerFrameLayout shimmerLayout) {
        adHelper.nativeShown = true;
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
    }

    /**
     * Sets up the shared state that the other methods read, so it must run before any callback
     * that uses adHelper, prefHelper or timingStore.
     */
    public void init(Context context, boolean preload) {
        Log.d(logTag, "init");
        this.context = context;
        this.preloadEnabled = preload;
        adHelper = app.ads.AdManager.getInstance();
        prefHelper = new SharedPrefHelper(null, context);
        timingStore = new TimingStore(null, context);
    }

    /**
     * Returns false when init has not set prefHelper or adHelper. Otherwise it blocks the show if
     * any stored timestamp for this level's network falls within the limit window.
     */
    public boolean canShowInter(int level, String reason, boolean fromAutoLoad) {
        log(logTag, "showInter, level = " + level);

        if (prefHelper == null) {
            Log.w(logTag, "sharedPrefHelper is null");
            return false;
        }

        if (adHelper == null) {
            Log.w(logTag, "adHelpMain is null");
            return false;
        }

        // The window length in seconds is stored under the network name followed by
        // "_limit_duration". A value of 0 or a missing key turns the check off.
        long limitDuration = prefHelper.prefs.getLong(getNetworkName(level) + "_limit_duration", 0);

        if (limitDuration > 0) {
            int count = 0;
            ArrayList<Long> timings = getInterTimings(getNetworkName(level));
            for (int i = 0; i < timings.size(); i++) {
                long last = System.currentTimeMillis() - timings.get(i);
                // Integer division truncates the age to whole seconds.
                last /= 1000;
                // Any recorded showing inside the window blocks this one. With limitDuration 60, a
                // showing 30 s ago gives count 1 and returns false.
                if (last < limitDuration) {
                    count++;
                }
            }

            if (count > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears the shown flag before asking adHelper for a native ad at the next level.
     */
    public void onNativeLoadFailed(Activity activity, final View adView, int level) {
        adHelper.nativeShown = false;
        adHelper.loadNative(activity, adView, level + 1);
    }

    /**
     * Needs init. Stores the show time under "inter_last_shown_" plus the network name, updates
     * adHelper's lastInterShown, notifies adHelper, then appends the time to the timing list that
     * canShowInter and canLoadInter read.
     */
    public void recordInterShown(int level) {
        String network = getNetworkName(level);
        log(logTag, "inter displayed, network = " + network);

        prefHelper.editor.putLong("inter_last_shown_" + network, System.currentTimeMillis());
        // apply commits the edit to disk asynchronously.
        prefHelper.editor.apply();
        adHelper.lastInterShown = System.currentTimeMillis();

        adHelper.onInterShown();

        recordInterTiming(network);

    }

    /**
     * Returns false when a load is not needed yet: the spacing between shows is limitDuration /
     * limitCount minus a 10 s buffer. Checking needs both limits above zero and at least one
     * recorded show. It also returns false when prefHelper is null.
     */
    public boolean canLoadInter(int level, String reason, boolean recently) {
        String network = getNetworkName(level);
        log(logTag, "loadInter, network = " + network + " & reason = " + reason);

        if (app.ads.AdManager.getCurrentActivity() != null && context == null) {
            context = app.ads.AdManager.getCurrentActivity().getApplicationContext();
        }

        if (prefHelper == null) {
            Log.w(logTag, "sharedPrefHelper is null");
            return false;
        }

        long limitDuration = prefHelper.prefs.getLong(getNetworkName(level) + "_limit_duration", 0);
        int limitCount = prefHelper.prefs.getInt(getNetworkName(level) + "_limit", 0);
        log(logTag, "limitDuration = " + limitDuration + ",limitCount = " + limitCount);

        ArrayList<Long> timings = getInterTimings(network);

        if (limitDuration > 0 && limitCount > 0 && timings.size() > 0) {

            long timeNow = System.currentTimeMillis();
            // The newest timestamp is last, because recordInterTiming appends.
            long timeLastInterShown = timings.get(timings.size() - 1);

            // time difference in seconds
            long differenceInSeconds = (timeNow - timeLastInterShown) / 1000;

            log(logTag, "secondsSinceLastInter = " + differenceInSeconds);

            // for buffer of 10
            if (differenceInSeconds < (limitDuration / limitCount) - 10) {
                log(logTag, "no need to load ad for " + network + " since secondsSinceLastInter = " + differenceInSeconds + ", limitDuration = " + limitDuration);
                return false;
            }

        }

        return true;
    }

    /**
     * Keeps a rolling list of at most 10 show times per network. Needs timingStore from init.
     */
    public void recordInterTiming(String network) {
        String suffix = "_" + network;

        String key = "INTER_TIMINGS" + suffix;
        ArrayList<Long> timings = timingStore.getTimings(key);

        int preserve = 10;

        // At 10 entries the oldest, at index 0, is dropped before appending, so the list stays at
        // 10.
        if (timings.size() >= preserve) {
            timings.remove(0);
        }

        timings.add(System.currentTimeMillis());

        timingStore.saveTimings(key, timings);


    }

    /**
     * Returns an empty list when timingStore is null, when nothing is stored under the key, or
     * when reading throws. Only a non-empty stored string is parsed through getTimings.
     */
    public ArrayList<Long> getInterTimings(String network) {
        ArrayList<Long> out = new ArrayList<>();

        try {

            if (timingStore != null) {
                String suffix = "_" + network;
                String key = "INTER_TIMINGS" + suffix;

                String rawTiming = timingStore.prefs.getString(key, "");

                if (!rawTiming.isEmpty()) {
                    out = timingStore.getTimings("INTER_TIMINGS" + suffix);
                }
            }

        } catch (Exception e) {
            out = new ArrayList<>();
        }

        return out;
    }

}
