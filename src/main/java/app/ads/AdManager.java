/*
 * Drives ad loading and display across several ad SDK helpers by walking an ordered list of
 * network tags held in the static networkOrder, where a tag's position in the list is its "level".
 * initialize first builds default tags from the installer id, then replaces them with the remote
 * config JSON payload and runs tryInitNow again so each listed helper gets initialized. Each load,
 * preload, render and show method takes a level, hands the work and the level to that tag's
 * helper, and moves on to level + 1 when the helper instance is null. Interstitial requests queue
 * their continuation in CallableQueue, and runInterCallback pops and runs it; the shared flags
 * interShowing, timeoutRequired, pendingDelayedRequests and clicksWithAdIntent track each
 * show-and-reload cycle.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.CommonsMultiDexApplication;
import com.ads.FakeInterActivity;
import com.ads.control.model.NetworkInstance;
import com.facebook.ads.NativeBannerAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.telvirex.instadarkmode.R;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

import app.ads2.CallableQueue;
import ads.admob.AdMobHelper;
import ads.admob.AdMobManager;
import ads.admob.AdMobProvider;
import app.ads.facebook.FacebookAds;
import app.ads.facebook.FacebookNativeBannerListener;
import app.ads.facebook.FacebookNativeListener;
import ads.huawei.HuaweiAdManager;
import app.ads.network.mopub.MopubManager;
import app.ads.network.mopub.MopubNativeBannerListener;
import app.ads.network.mopub.MopubNativeListener;
import app.analytics.AnalyticsHelper;
import app.billing.BillingActivity;
import app.billing.BillingManager;
import app.util.InstallerHelper;
import app.storage.SharedPrefHelper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class AdManager {

    /**
     * Set only by initialize. It gates log output and the debug toasts, picks the shorter remote
     * config fetch interval, and lets tryInitNow empty the network order when ads_enabled is
     * false.
     */
    public static boolean debug;
    /**
     * Tag for this class's own log lines; the constructor adds it to logTags so that log() accepts
     * it.
     */
    public static String TAG = "h.a.a.a";
    /**
     * Baseline in epoch milliseconds for the "ms since init" suffix in log(); tryInitNow resets
     * it, and log() fills it in lazily if it is still 0.
     */
    public static long initTime;

    /**
     * Lazily created by getInstance on its first call; every static helper here reaches state
     * through it.
     */
    public static AdManager instance;
    public static List<String> testDeviceIds = Arrays.asList("80E528DC7EA9B9787D8701264A0BA2B6",
            "3AF5A786667FEDD5CD053C1E3B896536","A1A681618C646CF6A36D7B421C9CD535");
    /**
     * Replaced with a new main-looper handler on each showInterstitial call and used only for the
     * 5 second callback timeout; the timeout runnable sets it to null when no timeout is needed.
     */
    public Handler handler;
    public Activity currentActivity = null;
    /**
     * Assigned only when the ads_remote_config_enabled resource is true; otherwise it stays null.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * A reason equal to this value, compared case-insensitively, turns an interstitial request
     * into an app open request in showInterstitial, loadInter and showInterstitialFromLevel.
     */
    public static String appOpenKey = "APPOPEN";

    /**
     * Ordered waterfall of network tags such as "FAN" or "ADMANAGER_2"; index i is level i in
     * every load, render and show chain. It is null until tryInitNow or the remote config callback
     * assigns it, and a tag may carry an instance suffix.
     */
    public static List<String> networkOrder = null;
    /**
     * Time of the last shown interstitial in epoch milliseconds; showInterstitial subtracts it
     * from the current time to enforce inter_interval, and onInterShown sends it to analytics.
     */
    public long lastInterShown = 0;
    public Context context = null;
    /**
     * Counts delayed interstitial reloads waiting on the main looper; loadInterWithDelay keeps it
     * at 0 or 1 so that only one reload is pending at a time.
     */
    public int pendingDelayedRequests = 0;
    /**
     * True between onInterShown and onInterClosed; while it is set, the callback timeout does not
     * fire and no fake interstitial starts. tryInitNow also clears it.
     */
    public boolean interShowing = false;
    /**
     * Cleared at the start of each live native load; the FAN path clears it again on the helper's
     * adHelper before it skips to the next level.
     */
    public boolean nativeShown = false;
    /**
     * Created in initialize after the first tryInitNow; the remote config callback writes each
     * network's ad units and limits through its editor under keys prefixed with the network tag.
     */
    public SharedPrefHelper prefs;
    /**
     * Filter for log(): only messages whose tag is in this list are printed. The constructor fills
     * it, so while no instance exists the list is empty and log() prints nothing.
     */
    public static List<String> logTags = new ArrayList<>();

    // ad title, icon and color set by setAdContent
    public String adTitle;
    public Drawable adIcon;
    public int adColor;
    /**
     * Set to true by showInterstitial once the timeout is posted, and cleared by onInterShown,
     * runInterCallback and the chain-end branches; the timeout runnable runs the queued callback
     * only while it is still true.
     */
    public boolean timeoutRequired = false;
    /**
     * Dialog built by showExitDialog; it is kept so that the cancel button's listener can dismiss
     * it.
     */
    public AlertDialog exitDialog = null;

    public AdManager() {
        // Each construction appends these tags again, so duplicates can appear; log() only tests
        // membership, so they do no harm.
        logTags.add(app.ads2.AdManager.logTag);
        logTags.add(FacebookAds.logTag);
        logTags.add(MopubManager.TAG);
        logTags.add(AdMobManager.TAG);
        logTags.add(AdMobProvider.TAG);
        logTags.add(HuaweiAdManager.TAG);
        logTags.add(TAG);
    }

    /**
     * Debug-only logger. It drops tags not listed in logTags, pads or truncates the message to 100
     * characters, appends the milliseconds elapsed since initTime, and picks the log level from
     * keywords in the text.
     */
    public static void log(String TAG, String msg) {
        if (debug) {
            // A tag missing from logTags silences the message entirely, even when debug is on.
            if (logTags == null || !logTags.contains(TAG)) {
                return;
            }
            // Right-aligns the message in a 100-character field. For example, "init" becomes 96
            // spaces followed by "init", while a 150-character message is cut to its first 99
            // characters plus "..", which gives 101 characters; %100s sets only a minimum width,
            // so that result is not shortened again.
            msg = String.format("%1$100s", msg.length() > 100 ? msg.substring(0, 99) + ".." : msg);
            // Covers log() being called before tryInitNow has set the baseline, so the first
            // elapsed time is 0 rather than the full epoch time.
            if (initTime == 0) {
                initTime = Calendar.getInstance().getTimeInMillis();
            }
            String append = msg + " : (" + (Calendar.getInstance().getTimeInMillis() - initTime) + " ms since init)";
            // Checks keywords in priority order against the lowercased text: "inter" logs at error
            // level, so "interstitial" messages stand out; then "banner" at debug; then "init "
            // with a trailing space at verbose; anything else at info. A message that contains
            // both "inter" and "banner" logs as error.
            if (append.toLowerCase().contains("inter")) {
                Log.e(TAG, append);
            } else {
                if (append.toLowerCase().contains("banner")) {
                    Log.d(TAG, append);
                } else {
                    if (append.toLowerCase().contains("init ")) {
                        Log.v(TAG, append);
                    } else {
                        Log.i(TAG, append);
                    }
                }
            }
        }
    }

    /**
     * Returns the activity stored on the singleton, creating the singleton if needed; the result
     * can be null when no activity has been stored.
     */
    public static Activity getCurrentActivity() {
        return AdManager.getInstance().currentActivity;
    }

    /**
     * Lazy singleton with no locking; the first caller creates the instance, which also registers
     * the log tags.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Entry point for the ad module. It stores the context, initializes networks once with the
     * installer defaults, and, when remote config is enabled, starts an asynchronous fetch whose
     * callback rebuilds networkOrder and initializes again. The reason argument is only logged.
     */
    public void initialize(final Context context, boolean dbg, String reason) {
        debug = dbg;
        // Writes the context to the singleton rather than to this, because tryInitNow and the
        // other methods read the field through whichever instance they run on.
        AdManager.getInstance().context = context;
        Log.d(TAG, "init, reason = " + reason + ", debug = " + dbg);
        // This first pass runs while networkOrder is usually still null, so tryInitNow picks
        // defaults from the installer id and ads can start before remote config answers.
        tryInitNow();
        // Must exist before the fetch callback runs, since that callback writes through
        // prefs.editor.
        prefs = new SharedPrefHelper(null, context);

        if (context.getResources().getBoolean(R.bool.ads_remote_config_enabled)) {
            try {
                remoteConfig = FirebaseRemoteConfig.getInstance();
                FirebaseRemoteConfigSettings.Builder configBuilder = new FirebaseRemoteConfigSettings.Builder();
                // The minimum time between real fetches is 300 seconds (5 × 60) in debug builds
                // and 10800 seconds (3 × 60 × 60) otherwise; a cached config newer than that is
                // reused instead of being fetched.
                configBuilder.setMinimumFetchIntervalInSeconds(debug ? 5 * 60L : 3 * 60 * 60L);
                FirebaseRemoteConfigSettings configSettings = configBuilder.build();
                this.remoteConfig.setConfigSettingsAsync(configSettings);

                // fetchAndActivate completes asynchronously, so this listener may run well after
                // initialize has returned; every path through it that does not return early ends
                // in a second tryInitNow.
                this.remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        Log.e(TAG, "onComplete");
                        try {
                            if (task.isSuccessful()) {
                                // true means fetched values were newly activated; false means the
                                // active config was already current. Both cases go on to parse the
                                // payload.
                                boolean updated = task.getResult();
                                Log.d(TAG, "Config params updated: " + updated);

                                if (updated) {
                                    prefs.editor.putLong("ad_conf_last_fetched", System.currentTimeMillis());
                                }

                                String key_remote_conf = context.getResources().getString(R.string.key_ad_remote_conf);
                                Log.d(TAG, "key_remote_conf = " + key_remote_conf);
                                String obj = remoteConfig.getString(key_remote_conf);
                                Log.d(TAG, "obj = " + obj);

                                // An empty payload for the key returns here and skips the
                                // tryInitNow at the end of the callback, so the installer defaults
                                // from the first pass stay in use.
                                if (obj.equalsIgnoreCase("")) {
                                    Log.e(TAG, "--FATAL : no conf found");
                                    return;
                                }

                                // Parses a JSON array of NetworkInstance objects; a parse error is
                                // thrown into the outer catch, which prints it and also skips the
                                // later tryInitNow.
                                List<NetworkInstance> networkInstances = new GsonBuilder().create().fromJson(obj, new TypeToken<List<NetworkInstance>>() {
                                }.getType());
                                int instanceSize = networkInstances.size();

                                // An empty array leaves networkOrder as the earlier pass set it,
                                // and tryInitNow then runs again with that order.
                                if (instanceSize > 0) {

                                    //VALIDATE
                                    boolean hasNameForAllInstance = true;
                                    // All-or-nothing check: one entry without network_name rejects
                                    // the whole payload and returns before networkOrder or prefs
                                    // are touched.
                                    for (int i = 0; i < instanceSize; i++) {
                                        if (networkInstances.get(i).network_name == null) {
                                            hasNameForAllInstance = false;
                                            break;
                                        }
                                    }
                                    if (!hasNameForAllInstance) {
                                        Log.e(TAG, "configuration is not valid");
                                        return;
                                    }

                                    // Only these names can enter the order from remote config.
                                    // HUAWEI is not among them, so it appears only through the
                                    // installer default in tryInitNow.
                                    List<String> networks = new ArrayList<>();
                                    networks.add("FAN");
                                    networks.add("MOPUB");
                                    networks.add("ADMANAGER");
                                    networks.add("ADMOB");

                                    // Replaces the default order completely; if every entry names
                                    // an unsupported network, the result is an empty list and no
                                    // network loads any ads.
                                    networkOrder = new ArrayList<>();

                                    for (int i = 0; i < instanceSize; i++) {
                                        NetworkInstance current = networkInstances.get(i);
                                        // Instance numbers above 1 get a suffix. For example,
                                        // network_name "ADMANAGER" with instance_no 2 becomes
                                        // "ADMANAGER_2", while instance_no 0 or 1 keeps the plain
                                        // "ADMANAGER".
                                        String network_tag = current.network_name +
                                                (current.instance_no > 1 ? ("_" + current.instance_no) : "");
                                        // Each ad unit is stored under tag plus format, for
                                        // example "ADMANAGER_2_INTER" or "FAN_NATIVEBANNER"; these
                                        // are the same format names that the load methods later
                                        // pass to AdPlacementResolver.
                                        prefs.editor.putString(network_tag + "_INTER", current.unit_inter);
                                        prefs.editor.putString(network_tag + "_BANNER", current.unit_banner);
                                        prefs.editor.putString(network_tag + "_NATIVEBANNER", current.unit_native_banner);
                                        prefs.editor.putString(network_tag + "_NATIVE", current.unit_native);
                                        prefs.editor.putString(network_tag + "_APPOPEN", current.unit_app_open);

                                        prefs.editor.putInt(network_tag + "_instance_no", current.instance_no);
                                        prefs.editor.putInt(network_tag + "_limit", current.limit);
                                        prefs.editor.putLong(network_tag + "_limit_duration", current.limit_duration);
                                        // Applies once per entry, which also commits the
                                        // "ad_conf_last_fetched" value queued on the same editor
                                        // earlier.
                                        prefs.editor.apply();

                                        // Checks the bare network_name but adds the suffixed tag.
                                        // An unsupported entry still has its prefs written, but it
                                        // is left out of the order.
                                        if (networks.contains(current.network_name)) {
                                            networkOrder.add(network_tag);
                                        } else {
                                            Log.e(TAG, current.network_name + " not supported");
                                        }
                                    }

                                }
                            } else {
                                // On a failed fetch, networkOrder keeps its current value and
                                // tryInitNow still runs below.
                                Log.e(TAG, "RemoteConfig fetch failed");

                                if (task.getException() != null) {
                                    Log.e(TAG, "msg = " + task.getException().getMessage());
                                }
                            }
                            // Second initialization, now with the remote order; helpers for tags
                            // that were already initialized get init called again.
                            tryInitNow();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Returns so that the tryInitNow below does not run; the callback performs the
                // follow-up initialization once the fetch completes.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "remote config disabled");
        }

        // Reached only when remote config is disabled or setting up the fetch threw an exception.
        tryInitNow();
    }

    /**
     * Initializes the SDK helper for each tag in networkOrder, first choosing a default order from
     * the installer id if none is set yet. It runs from initialize and again from the remote
     * config callback.
     */
    public void tryInitNow() {
        Log.d(TAG, "startInit");
        try {
            // Analytics failures are caught and logged so that they cannot stop ad initialization.
            AnalyticsHelper.getInstance().logEvent("ad_module_init_start", null);
        } catch (Exception e) {
            Log.e(TAG, "exception = " + e.getMessage());
        }
        log(TAG, "init");
        // Restarts the "ms since init" clock used by log() on every initialization pass.
        initTime = Calendar.getInstance().getTimeInMillis();

        // A fresh initialization forgets any interstitial still marked as showing, so the timeout
        // and the fake interstitial are not blocked afterwards.
        interShowing = false;

        final String packageName = InstallerHelper.getInstallerId(this.context);
        Log.d(TAG, "installerID = " + packageName);
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("SOURCE", packageName);
            AnalyticsHelper.getInstance().logEvent("installer_identified", params);
        } catch (Exception e) {
            Log.e(TAG, "exception = " + e.getMessage());
        }
        // Defaults apply only while networkOrder is null, so a list already set by remote config
        // survives the second pass. A null or "google play store" installer gets FAN then
        // ADMANAGER, "huawei app store" gets HUAWEI alone, and any other installer id leaves the
        // order null.
        if (networkOrder == null) {
            if (packageName == null) {
                networkOrder = Arrays.asList("FAN", "ADMANAGER");
            } else if ("google play store".equals(packageName)) {
                networkOrder = Arrays.asList("FAN", "ADMANAGER");
            } else if ("huawei app store".equals(packageName)) {
                networkOrder = Arrays.asList("HUAWEI");
            }
        }
        // In a debug build with ads_enabled false, the order becomes empty: no helper is
        // initialized, and every later chain goes straight to its past-the-end branch.
        if (debug) {
            if (!context.getResources().getBoolean(R.bool.ads_enabled)) {
                Log.d(TAG, "setting ordering to null since ads_enabled is false && it is a debug APP");
                networkOrder = Arrays.asList();
            }
        }

        //INIT
        try {

            // Only the tags listed in this switch trigger an init call; any other tag in the order
            // is skipped silently.
            for (String network : networkOrder) {
                log(TAG, "init " + network);

                switch (network) {
                    case "FAN": {
                        FacebookAds.getInstance().init(context, debug);
                    }
                    break;

                    case "ADMANAGER":
                    case "ADMANAGER_2":
                    case "ADMANAGER_3": {
                        AdMobHelper adMobHelper = AdMobManager.getInstance(network);
                        adMobHelper.init(context, debug);
                    }
                    break;

                    case "MOPUB": {
                        // The MOPUB and ADMOB tags also initialize FacebookAds before their own
                        // helper.
                        FacebookAds.getInstance().init(context, debug);
                        MopubManager.getInstance().init(context, debug);
                    }
                    break;
                    case "HUAWEI": {
                        HuaweiAdManager.getInstance().init(context, debug);
                    }
                    break;
                    case "ADMOB": {
                        FacebookAds.getInstance().init(context, debug);
                        AdMobProvider.getInstance().init(context, debug);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception stops the remaining init calls for this pass; it is reported to
            // analytics as "ad_help_maininit".
            if (debug) {
                log(TAG, e.getMessage());
            }
            AnalyticsHelper.getInstance().logException("ad_help_maininit", e);
        }

        log(TAG, "package name = " + context.getPackageName());
    }

    /**
     * Live, non-preloaded banner waterfall. It starts the shimmer placeholder, asks the helper at
     * network_no to load a banner into banner_container, and recurses to network_no + 1 when that
     * helper is null. The level is passed to the listeners and helpers.
     */
    @Deprecated
    public void loadBanner(Activity activity, View bannerContainer, int network_no) {
        // Expects the shimmer_container and banner_container ids inside bannerContainer.
        ShimmerFrameLayout container = bannerContainer.findViewById(R.id.shimmer_container);
        container.setVisibility(View.VISIBLE);
        container.startShimmer();
        LinearLayout adBin = ((LinearLayout) bannerContainer.findViewById(R.id.banner_container));

        // Past the end of the order, the shimmer, the ad bin and the whole banner container are
        // hidden.
        if (networkOrder.size() > network_no) {
            String network = getNetworkName(network_no);
            log(TAG, "loadBanner - " + network);

            switch (network) {
                case "FAN":
                case "FAN_2": {
                    if (FacebookAds.getInstance() != null) {

                        FacebookAds fbHelper = FacebookAds.getInstance();

                        // Fills the parent and is aligned to the bottom, then added to adBin
                        // before the ad loads so that the listener has a layout to populate.
                        com.facebook.ads.NativeAdLayout nativeAdLayout = new com.facebook.ads.NativeAdLayout(fbHelper.context);
                        RelativeLayout.LayoutParams fbLayoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        fbLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        fbLayoutParams.setMargins(0, 0, 0, 0);

                        adBin.addView(nativeAdLayout, fbLayoutParams);

                        String networkName = networkOrder.get(network_no);
                        // Looks up the stored ad unit for this tag and the "NATIVEBANNER" format.
                        String fan_native_banner_placement = AdPlacementResolver.getPlacement(fbHelper.context, networkName, "NATIVEBANNER");

                        NativeBannerAd nativeBannerAd = new NativeBannerAd(fbHelper.context, fan_native_banner_placement);
                        // A null or "NA" placement skips the load here and hands the slot to
                        // fbHelper.onBannerLoadFailed.
                        if (fan_native_banner_placement == null || fan_native_banner_placement.equalsIgnoreCase("NA")) {
                            fbHelper.onBannerLoadFailed(activity, bannerContainer, network_no);
                            return;
                        }
                        // The listener receives the shimmer, adBin, activity and level, so it can
                        // either show the ad or continue the waterfall.
                        FacebookNativeBannerListener facebookNativeBannerListener = new FacebookNativeBannerListener(fbHelper, nativeBannerAd, nativeAdLayout, container, adBin, activity, bannerContainer, network_no);
                        com.facebook.ads.NativeAdBase.NativeLoadAdConfig nativeConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(facebookNativeBannerListener).build();
                        nativeBannerAd.loadAd(nativeConfig);
                    } else {
                        // A null helper skips this network and tries the next level.
                        loadBanner(activity, bannerContainer, network_no + 1);
                    }
                }
                break;

                case "ADMANAGER": {
                    if (AdMobManager.getInstance(network) != null) {
                        AdMobHelper adMobHelper = AdMobManager.getInstance(network);
                        adMobHelper.loadBanner(activity, bannerContainer, network_no, adBin, container);
                    } else {
                        loadBanner(activity, bannerContainer, network_no + 1);
                    }
                }
                break;

                case "ADMOB": {
                    if (AdMobProvider.getInstance() != null) {
                        AdMobHelper adMobProvider = AdMobProvider.getInstance();
                        adMobProvider.loadBanner(activity, bannerContainer, network_no, adBin, container);
                    } else {
                        loadBanner(activity, bannerContainer, network_no + 1);
                    }
                }
                break;

                case "MOPUB": {
                    if (MopubManager.getInstance() != null) {

                        MopubManager mopubManager = MopubManager.getInstance();

                        // The listener holds the views and the level so that it can display the
                        // result or continue the chain.
                        MopubNativeBannerListener mopubListener = new MopubNativeBannerListener(mopubManager, bannerContainer, adBin, container, activity, network_no);

                        final String mopub_native_placement = AdPlacementResolver.getPlacement(activity.getApplicationContext(),
                                getNetworkName(network_no), "NATIVEBANNER");
                        MoPubNative moPubNative = new MoPubNative(mopubManager.context, mopub_native_placement, mopubListener);
                        HashMap<String, Object> extras = new HashMap<>();
                        // Marks this request as a native banner in its local extras; the native
                        // path in loadNative sends an empty map instead.
                        extras.put("native_banner", true);
                        moPubNative.setLocalExtras(extras);

                        // Three renderers are registered on the request so that ads served from
                        // different sources each have a layout: the generic static layout, a
                        // Facebook binder layout, and a Google Play Services binder layout.
                        MoPubStaticNativeAdRenderer moPubStaticNativeAdRender = new MoPubStaticNativeAdRenderer(
                                new ViewBinder.Builder(R.layout.native_ad_list_item)
                                        .titleId(R.id.native_title)
                                        .textId(R.id.native_text)
                                        .mainImageId(R.id.native_main_image)
                                        .iconImageId(R.id.native_icon_image)
                                        .callToActionId(R.id.native_cta)
                                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                                        .build());

                        FacebookAdRenderer.FacebookViewBinder fbAdViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_banner_ad_layout_fb)
                                .titleId(R.id.native_ad_title)
                                .textId(R.id.native_ad_title)
                                .sponsoredNameId(R.id.native_ad_sponsored_label)
                                .adIconViewId(R.id.native_icon_view)
                                .advertiserNameId(R.id.native_ad_social_context)
                                .callToActionId(R.id.native_ad_call_to_action)
                                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                                .build();
                        FacebookAdRenderer moPubFbAdRenderer = new FacebookAdRenderer(fbAdViewBinder);

                        GooglePlayServicesViewBinder googlePlayServicesViewBinder = new GooglePlayServicesViewBinder.Builder(R.layout.admob_mopub_native_banner_layout)
                                .iconImageId(R.id.native_icon_image)
                                .titleId(R.id.native_title)
                                .textId(R.id.native_text)
                                .callToActionId(R.id.native_cta)
                                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                                .build();
                        GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(googlePlayServicesViewBinder);

                        // Registration order is static, then Facebook, then Google Play Services.
                        moPubNative.registerAdRenderer(moPubStaticNativeAdRender);
                        moPubNative.registerAdRenderer(moPubFbAdRenderer);
                        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);

                        moPubNative.makeRequest();
                    } else {
                        loadBanner(activity, bannerContainer, network_no + 1);
                    }
                }
                break;
                default: {
                    // A tag with no case here hides the shimmer and adBin but leaves
                    // bannerContainer visible, and the waterfall stops at this level.
                    adBin.setVisibility(View.GONE);
                    container.stopShimmer();
                    container.setVisibility(View.GONE);
                }
                break;
            }
        } else {
            // Every level has been tried; the whole bannerContainer is hidden as well.
            adBin.setVisibility(View.GONE);
            container.stopShimmer();
            container.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called when an interstitial appears. It cancels the pending callback timeout, reports the
     * last-shown time and click count to analytics, marks the ad as showing, and schedules the
     * next interstitial preload.
     */
    public void onInterShown() {
        // Clearing this first means the 5 second timeout from showInterstitial will not run the
        // callback while the ad is on screen.
        timeoutRequired = false;
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("inter_last_shown", lastInterShown + "");
            params.put("inter_clicks_passed", clicksWithAdIntent + "");
            AnalyticsHelper.getInstance().logEvent("inter_shown", params);
        } catch (Exception e) {
        }

        try {
            interShowing = true;
            // Starts loading the next interstitial so that one is ready by the time the interval
            // allows another show.
            loadInterWithDelay();
        } catch (Exception e) {
            AnalyticsHelper.getInstance().logException("ad_help_mainonInterShown", e);
            e.printStackTrace();
        }
    }

    /**
     * Schedules one delayed loadInter from level 0 on the main looper. For example, with
     * inter_interval set to 30 the delay is (30 - 5) × 1000 = 25000 ms, so loading begins 5
     * seconds before the interval would allow the next show.
     */
    public final void loadInterWithDelay() {
        log(TAG, "loadInterWithDelay, pendingDelayedRequests =" + pendingDelayedRequests);

        // While one reload is pending, further calls only log; at most one delayed request exists
        // at a time.
        if (pendingDelayedRequests == 0) {
            pendingDelayedRequests++;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    log(TAG, "start loading interstitial");
                    loadInter(0, "delayed load");
                    // Decremented after loadInter has been started, which allows the next call to
                    // schedule again.
                    pendingDelayedRequests--;
                }
            }, (context.getResources().getInteger(R.integer.inter_interval) - 5) * 1000L);
        } else {
            Log.e(TAG, "no need to run delayed load request, 1 already pending");
        }
    }

    /**
     * Counts showInterstitial calls since the last close. It is compared against
     * inter_click_interval and reset to 0 by onInterClosed.
     */
    public static int clicksWithAdIntent = 0;

    /**
     * Interstitial and app open load waterfall. It asks the helper at network_no to load, passing
     * the level and reason, and recurses to network_no + 1 for a null helper. Past the end of the
     * order it does nothing.
     */
    public void loadInter(int network_no, String reason) {
        log(TAG, "------LOAD NEW LEVEL ( INTER )----- level = " + network_no + ", reason = " + reason);

        // A null order or a level past the end skips the whole switch; only a null order leads to
        // the debug toast below.
        if (networkOrder != null && networkOrder.size() > network_no) {
            String network = getNetworkName(network_no);
            log(TAG, "loadInter - " + network);

            switch (network) {
                case "FAN":
                case "FAN_2": {
                    if (FacebookAds.getInstance() != null) {
                        FacebookAds.getInstance().canLoadInter(network_no, reason, true);
                    } else {
                        loadInter(network_no + 1, reason);
                    }
                }
                break;

                case "ADMANAGER":
                case "ADMANAGER_2":
                case "ADMANAGER_3": {
                    if (AdMobManager.getInstance(network) != null) {
                        AdMobHelper adMobHelper;
                        // The app open reason makes the AdMob helpers load an app open ad instead
                        // of an interstitial; the FAN and MOPUB tags ignore the reason.
                        if (reason.equalsIgnoreCase(appOpenKey)) {
                            adMobHelper = AdMobManager.getInstance(network);
                            adMobHelper.loadAppOpen(network_no, reason);
                        } else {
                            adMobHelper = AdMobManager.getInstance(network);
                            adMobHelper.canLoadInter(network_no, reason, true);
                        }
                    } else {
                        loadInter(network_no + 1, reason);
                    }
                }
                break;

                case "ADMOB": {
                    if (AdMobProvider.getInstance() != null) {
                        AdMobHelper adMobHelper;
                        if (reason.equalsIgnoreCase(appOpenKey)) {
                            adMobHelper = AdMobProvider.getInstance();
                            adMobHelper.loadAppOpen(network_no, reason);
                        } else {
                            adMobHelper = AdMobProvider.getInstance();
                            adMobHelper.canLoadInter(network_no, reason, true);
                        }
                    } else {
                        loadInter(network_no + 1, reason);
                    }
                }
                break;

                case "MOPUB": {
                    if (MopubManager.getInstance() != null) {
                        MopubManager mopubManager = MopubManager.getInstance();
                        mopubManager.canLoadInter(network_no, reason, true);
                    } else {
                        loadInter(network_no + 1, reason);
                    }
                }
                break;

                case "HUAWEI": {
                    if (HuaweiAdManager.getInstance() != null) {
                        if (reason.equalsIgnoreCase(appOpenKey)) {
                            log(TAG, "loadSplash");
                            HuaweiAdManager huaweiAdManager = HuaweiAdManager.getInstance();
                            log(app.ads2.AdManager.logTag, "loadSplash, network = " + getNetworkName(network_no) + " & reason = " + reason);
                            Log.d(app.ads2.AdManager.logTag, "onSplashFailedToShow, network =" + network_no);
                            // no splash is loaded here, the app open request moves on to the next network
                            loadInter(network_no + 1, reason);
                        } else {
                            log(TAG, "loadInter");
                            // A non-app-open reason loads a regular interstitial through the
                            // Huawei helper.
                            HuaweiAdManager.getInstance().canLoadInter(network_no, reason, true);
                        }
                    } else {
                        loadInter(network_no + 1, reason);
                    }
                }
                break;
            }
        }

        // Debug-only visible warning that initialization never produced an order.
        if (networkOrder == null) {
            if (debug) {
                es.dmoral.toasty.Toasty.error(context, "Ordering is null").show();
            }
        }
    }

    /**
     * Premium requires that billing be enabled and that the billing manager report premium;
     * because of short-circuit evaluation, BillingManager.getInstance is not called when billing
     * is disabled.
     */
    public boolean isPremium() {
        return BillingManager.isBillingEnabled(context) && BillingManager.getInstance().isPremium();
    }

    /**
     * Live native ad waterfall. It shows the shimmer, asks the helper at adIndex to load into
     * fl_adplaceholder, and recurses to adIndex + 1 for a null helper or a missing placement.
     */
    @Deprecated
    public void loadNative(Activity activity, View bannerContainer, int adIndex) {
        Log.d(TAG, "load native, network = " + adIndex);

        // Reset before each live load attempt.
        nativeShown = false;
        FrameLayout adHolder;
        ShimmerFrameLayout container;
        // A null bannerContainer means the placeholder views are looked up in the activity's own
        // layout.
        if (bannerContainer == null) {
            adHolder = activity.findViewById(R.id.fl_adplaceholder);
            container = activity.findViewById(R.id.shimmer_container);
        } else {
            adHolder = bannerContainer.findViewById(R.id.fl_adplaceholder);
            container = bannerContainer.findViewById(R.id.shimmer_container);
        }

        if (container != null) {
            container.setVisibility(View.VISIBLE);
            container.startShimmer();
        } else {
            log(TAG, "container shimmer still null");
        }

        // Uses networkOrder directly, so a null order throws here rather than passing "null"
        // through getNetworkName. Tags with no case, such as HUAWEI, end the chain with the
        // shimmer still running.
        if (networkOrder.size() > adIndex) {
            String network = networkOrder.get(adIndex);
            log(TAG, "loadNative - " + network);

            switch (network) {
                case "FAN":
                case "FAN_2": {
                    if (FacebookAds.getInstance() != null) {

                        FacebookAds facebookAds = FacebookAds.getInstance();
                        String networkName = networkOrder.get(adIndex);
                        String fan_native_placement = AdPlacementResolver.getPlacement
                                (facebookAds.context, networkName, "NATIVE");

                        // Shows the resolved placement as a toast only when the helper's
                        // preloadEnabled flag is set.
                        if (facebookAds.preloadEnabled) {
                            es.dmoral.toasty.Toasty.info(facebookAds.context, "facebook native placement = " + fan_native_placement).show();
                        }
                        // A null or "NA" placement skips this network through the helper's
                        // adHelper reference, moving to the next level.
                        if (fan_native_placement == null || fan_native_placement.equalsIgnoreCase("NA")) {
                            facebookAds.adHelper.nativeShown = false;
                            facebookAds.adHelper.loadNative(activity, bannerContainer, adIndex + 1);
                            return;
                        }
                        com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(facebookAds.context, fan_native_placement);
                        // The listener receives the holder, shimmer and level so that it can
                        // display the ad or continue the waterfall.
                        FacebookNativeListener nativeAdListener = new FacebookNativeListener(facebookAds, activity, bannerContainer, adIndex, nativeAd, adHolder, container);
                        com.facebook.ads.NativeAdBase.NativeLoadAdConfig nativeConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
                        nativeAd.loadAd(nativeConfig);
                    } else {
                        loadNative(activity, bannerContainer, adIndex + 1);
                    }
                }
                break;

                case "ADMANAGER":
                case "ADMANAGER_2":
                case "ADMANAGER_3": {
                    if (AdMobManager.getInstance(network) != null) {
                        AdMobHelper adMobHelper = AdMobManager.getInstance(network);
                        adMobHelper.loadNative(activity, bannerContainer, adIndex, container, adHolder);
                    } else {
                        loadNative(activity, bannerContainer, adIndex + 1);
                    }
                }
                break;

                case "ADMOB": {
                    if (AdMobProvider.getInstance() != null) {
                        AdMobHelper adMobHelper = AdMobProvider.getInstance();
                        adMobHelper.loadNative(activity, bannerContainer, adIndex, container, adHolder);
                    } else {
                        loadNative(activity, bannerContainer, adIndex + 1);
                    }
                }
                break;

                case "MOPUB": {
                    if (MopubManager.getInstance() != null) {
                        MopubManager mopubManager = MopubManager.getInstance();
                        MopubNativeListener mopubListener = new MopubNativeListener(mopubManager, bannerContainer, adHolder, container, activity, adIndex);

                        // initialize a MoPubNative with the given ad unit
                        String mopub_native_placement = AdPlacementResolver.getPlacement(activity.getApplicationContext(),
                                getNetworkName(adIndex), "NATIVE");
                        MoPubNative moPubNative = new MoPubNative(mopubManager.context, mopub_native_placement, mopubListener);

                        HashMap<String, Object> extras = new HashMap<>();
                        // Empty local extras; unlike loadBanner, no native_banner flag is set, so
                        // this request is treated as a full native ad.
                        moPubNative.setLocalExtras(extras);

                        MoPubStaticNativeAdRenderer moPubStaticNativeAdRender = new MoPubStaticNativeAdRenderer(
                                new ViewBinder.Builder(R.layout.native_ad_list_item)
                                        .titleId(R.id.native_title)
                                        .textId(R.id.native_text)
                                        .mainImageId(R.id.native_main_image)
                                        .iconImageId(R.id.native_icon_image)
                                        .callToActionId(R.id.native_cta)
                                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                                        .build());

                        FacebookAdRenderer.FacebookViewBinder fbAdViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_layout_fb_v2)
                                .titleId(R.id.native_ad_title)
                                .textId(R.id.native_ad_body)
                                .sponsoredNameId(R.id.native_ad_sponsored_label)
                                .mediaViewId(R.id.native_ad_media)
                                .adIconViewId(R.id.native_ad_icon)
                                .advertiserNameId(R.id.native_ad_social_context)
                                .callToActionId(R.id.native_ad_call_to_action)
                                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                                .build();

                        FacebookAdRenderer moPubFbAdRenderer = new FacebookAdRenderer(fbAdViewBinder);

                        GooglePlayServicesViewBinder googlePlayServicesViewBinder = new GooglePlayServicesViewBinder.Builder(R.layout.admob_mopub_native_layout)
                                .mediaLayoutId(R.id.native_media_layout)
                                .iconImageId(R.id.native_icon_image)
                                .titleId(R.id.native_title)
                                .textId(R.id.native_text)
                                .callToActionId(R.id.native_cta)
                                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                                .build();

                        GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(googlePlayServicesViewBinder);

                        moPubNative.registerAdRenderer(moPubStaticNativeAdRender); // this handles non facebook ads.
                        moPubNative.registerAdRenderer(moPubFbAdRenderer); //this handles facebook native ads from mopub
                        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer); // this handles google play services ads

                        moPubNative.makeRequest();
                    } else {
                        loadNative(activity, bannerContainer, adIndex + 1);
                    }
                }
                break;
            }
        } else {
            // Every level has been tried: the shimmer stops and the outer container is hidden when
            // one was given.
            container.stopShimmer();
            container.setVisibility(View.GONE);
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the tag at adIndex, or the literal string "null" when the order is null or the index
     * is out of range, so callers can switch on the result without a null check.
     */
    public static String getNetworkName(int adIndex) {
        if (networkOrder != null && adIndex < networkOrder.size() && adIndex > -1) {
            return networkOrder.get(adIndex);
        }
        return "null";
    }

    /**
     * Shows the exit confirmation dialog with a preloaded native ad inside it. The disconnect
     * button runs the callback or finishes the activity, and the cancel button dismisses the
     * dialog.
     */
    public void showExitDialog(Activity activity, Callable<Void> callback) {
        AdManager.log(TAG, "showExitDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.exit_dialog, null);
        builder.setView(dialogView);

        exitDialog = builder.create();
        // The dialog is shown before its child views are looked up, because findViewById on the
        // dialog searches the content view installed at that point.
        exitDialog.show();

        View nativeAdView = exitDialog.findViewById(R.id.rootNativeAdView);
        if (nativeAdView == null) {
            AdManager.log(TAG, "rootNativeAdView is null");
        }
        // A missing rootNativeAdView is passed on as null, which makes renderPreloadedNative look
        // the ad views up in the activity's layout instead.
        renderPreloadedNative(0, activity, nativeAdView);

        exitDialog.findViewById(R.id.btn_disconnect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, the activity finishes. With one, only the callback runs, and
                // this listener does not dismiss the dialog; exceptions from the callback are
                // printed and swallowed.
                if (callback == null) {
                    activity.finish();
                } else {
                    try {
                        callback.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        exitDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no callback runs.
                exitDialog.dismiss();
            }
        });
    }

    /**
     * INTERSTITIALS
     */

    public void showInterstitial(Callable<Void> callback, boolean checkInterval, String reason) {
        // Queues the callback and tries to show an interstitial or app open ad, and a 5 second
        // timeout runs the callback if no ad appears. Premium users, disabled ads, a failed
        // interval check or a failed click check run the callback right away.
        clicksWithAdIntent++;
        // A new handler is created on every call; an earlier timeout runnable stays queued on the
        // main looper and checks the shared flags when it fires.
        handler = new Handler(Looper.getMainLooper());

        log(TAG, "showInterstitial, reason = " + reason);
        log(TAG, "showInterstitial, interLastShown = " + lastInterShown + ", clicksWithAdIntent = " + clicksWithAdIntent);

        try {
            // In the background, the method returns before the timeout is posted and before the
            // callback is queued, so that callback never runs. An exception from the lookup, for
            // example with no current activity, is only logged and the flow goes on.
            boolean isForeground = ((CommonsMultiDexApplication) getCurrentActivity().getApplication()).foreground;
            if (!isForeground) {
                Log.e(TAG, "app is not in foreground");
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "e = " + e.getMessage());
        }

        // After 5000 ms the callback runs if timeoutRequired is still true and no interstitial is
        // showing. If an ad is on screen, only a debug toast appears. If the timeout is no longer
        // needed, the handler field is cleared.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "timeOut,timeoutRequired = " + timeoutRequired);
                if (timeoutRequired) {
                    if (!interShowing) {
                        Log.e(TAG, "inter callback timeout");
                        runInterCallback();
                    } else {
                        if (debug) {
                            es.dmoral.toasty.Toasty.info(context, "cannot timeout since the inter is not screen").show();
                        }
                    }
                } else {
                    handler = null;
                }
            }
        }, 5000L);
        // Set after posting but before any show call, so a helper that calls onInterShown or
        // runInterCallback clears it before the timeout checks it.
        timeoutRequired = true;

        log(TAG, "showInterstitial");
        CallableQueue callableQueue = CallableQueue.getInstance();
        Log.d(CallableQueue.logTag, "addNewCallback");
        // The callback joins a shared last-in, first-out queue; whichever path ends this request
        // pops it through runInterCallback.
        callableQueue.callables.add(callback);

        // Premium users skip every ad path and fall through to runInterCallback at the end.
        if (!isPremium()) {
            if (context.getResources().getBoolean(R.bool.ads_enabled)) {

                if (checkInterval) {
                    long longAgo = System.currentTimeMillis() - lastInterShown;
                    // Skips the ad if the last show was within inter_interval seconds. For
                    // example, with an interval of 30 and a show 20 seconds ago, 20000 <= 30000
                    // and the ad is skipped; with lastInterShown still 0, the difference is the
                    // whole epoch time and the check passes.
                    boolean adSkipCurrent = longAgo <= context.getResources().getInteger(R.integer.inter_interval) * 1000;
                    log(TAG, "long ago? =" + !adSkipCurrent + " current = " + longAgo / 1000 + " ( allow when = " + context.getResources().getInteger(R.integer.inter_interval) + ")");

                    if (adSkipCurrent) {
                        log(TAG, "not the right time to show inter");
                    } else {
                        // Also needs more clicks than inter_click_interval. For example, with a
                        // value of 2, the third call since the last close is the first that can
                        // show; the !checkInterval term is always false inside this branch.
                        if (!checkInterval || (clicksWithAdIntent > context.getResources().getInteger(R.integer.inter_click_interval))) {
                            // Both routes start at level 0; an app open reason goes to the app
                            // open waterfall instead of the interstitial one.
                            if (appOpenKey.equalsIgnoreCase(reason)) {
                                showAppOpen(0, reason, false);
                            } else {
                                showInterstitialFromLevel(0, reason, false);
                            }
                            return;
                        } else {
                            log(TAG, "not enough clicks passed");
                        }
                    }
                } else {
                    // Without the interval check, neither the time nor the click count is tested,
                    // and the ad is tried right away.
                    if (appOpenKey.equalsIgnoreCase(reason)) {
                        showAppOpen(0, reason, false);
                    } else {
                        showInterstitialFromLevel(0, reason, false);
                    }
                    return;
                }
            } else {
                log(TAG, "ads_enabled is false");
            }
        }

        // Every path that shows no ad ends here and runs the queued callback at once, which also
        // clears the timeout flag.
        runInterCallback();
    }

    /**
     * Ends the current interstitial request. It clears the timeout flag and pops and runs the most
     * recently queued callback; exceptions from the callback are logged and sent to analytics.
     */
    public void runInterCallback() {
        Log.d(TAG, "runInterCB");
        // Clearing the flag first keeps a pending timeout runnable from running a second callback.
        timeoutRequired = false;
        CallableQueue callableQueue = CallableQueue.getInstance();
        Log.d(CallableQueue.logTag, "runCallback");
        try {
            ArrayList<Callable<Void>> callbacks = callableQueue.callables;
            // An empty or null queue makes this a no-op, apart from clearing the flag.
            if (callbacks != null && callbacks.size() > 0) {
                // the most recently added callback runs first
                callbacks.remove(callbacks.size() - 1).call();
            }
        } catch (Exception e) {
            Log.e(CallableQueue.logTag, "Exception in runCallback");
            e.printStackTrace();
            AnalyticsHelper.getInstance().logException("call_back_helprunCallback", e);
        }
    }

    /**
     * @param adContentView - can be null
     */
    public void renderPreloadedNative(int network_no, Activity activity, View adContentView) {
        // Preloaded native waterfall. It hides everything for premium users, shows a remove-ads
        // button when billing is enabled, starts the shimmer, and asks each level's helper to
        // render its preloaded native ad. Once all levels are used up, it falls back to a live
        // loadNative.
        Log.d(TAG, "renderPreloadedNative, network = " + network_no);
        FrameLayout adHolder;
        ShimmerFrameLayout container;
        if (adContentView == null) {
            adHolder = activity.findViewById(R.id.fl_adplaceholder);
            container = activity.findViewById(R.id.shimmer_container);
        } else {
            adHolder = adContentView.findViewById(R.id.fl_adplaceholder);
            container = adContentView.findViewById(R.id.shimmer_container);
        }
        // Premium users get no ad: the shimmer and its parent view are hidden.
        if (isPremium()) {
            if (container != null) {
                container.setVisibility(View.GONE);
                ((View) container.getParent()).setVisibility(View.GONE);
            }
            return;
        }

        // The remove-ads button is found by its "remove_ads" tag in the shimmer's parent, which
        // must be a LinearLayout for the cast to succeed. A tap logs the location and opens the
        // billing feature explainer in the current activity.
        if (BillingManager.isBillingEnabled(context)) {
            Log.d(TAG, "billing enabled");
            LinearLayout containerParent = (LinearLayout) container.getParent();
            View viewWithTag = containerParent.findViewWithTag("remove_ads");
            if (viewWithTag != null) {
                viewWithTag.setVisibility(View.VISIBLE);
                viewWithTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("location", "remove_ads_native_ad");
                            AnalyticsHelper.getInstance().logEvent("tap_remove_ads", params);
                        } catch (Exception e) {
                        }
                        if (AdManager.getCurrentActivity() != null) {
                            BillingManager.getInstance().openFeatureExplainer(AdManager.getCurrentActivity());
                        }
                    }
                });
            }
        }
        // A missing shimmer container is only logged; rendering still goes ahead.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            container.startShimmer();
        } else {
            log(TAG, "container shimmer still null");
        }

        log(TAG, "renderPreloadedNative");
        // Each helper receives the level together with the shimmer, holder and root view, so it
        // can render its preloaded ad into them.
        if (networkOrder.size() > network_no) {
            String network = getNetworkName(network_no);
            log(TAG, "renderPreloadedNative - " + network);

            switch (network) {
                case "FAN":
                case "FAN_2": {
                    if (FacebookAds.getInstance() != null) {
                        FacebookAds.getInstance().renderPreloadedNative(network_no, activity, container, adHolder, adContentView);
                    } else {
                        renderPreloadedNative(network_no + 1, activity, adContentView);
                    }
                }
                break;

                case "ADMANAGER":
                case "ADMANAGER_2":
                case "ADMANAGER_3": {
                    if (AdMobManager.getInstance(network) != null) {
                        AdMobHelper adMobHelper = AdMobManager.getInstance(network);
                        adMobHelper.renderPreloadedNative(network_no, activity, container, adHolder, adContentView);
                    } else {
                        renderPreloadedNative(network_no + 1, activity, adContentView);
                    }
                }
                break;

                case "ADMOB": {
                    if (AdMobProvider.getInstance() != null) {
                        AdMobHelper adMobProvider = AdMobProvider.getInstance();
                        adMobProvider.renderPreloadedNative(network_no, activity, container, adHolder, adContentView);
                    } else {
                        renderPreloadedNative(network_no + 1, activity, adContentView);
                    }
                }
                break;

                case "MOPUB": {
                    if (MopubManager.getInstance() != null) {
                        MopubManager mopubManager = MopubManager.getInstance();
                        mopubManager.renderPreloadedNative(network_no, activity, container, adHolder, adContentView);
                    } else {
                        renderPreloadedNative(network_no + 1, activity, adContentView);
                    }
                }
                break;

                case "HUAWEI": {
                    if (HuaweiAdManager.getInstance() != null) {
                        HuaweiAdManager.getInstance().renderPreloadedNative(network_no, activity, container, adHolder, adContentView);
                    } else {
                        renderPreloadedNative(network_no + 1, activity, adContentView);
                    }
                }
                break;
            }
        } else {
            // With no preloaded native left at any level, it starts a live waterfall at level 0,
            // using the same root view.
            log(TAG, "nothing to render from preloads (Native). all levels tried. Trying live load");
            loadNative(activity, adContentView, 0);
        }
    }

    /**
     * Preloaded banner waterfall. It shows the shimmer, returns for premium users after hiding the
     * whole view, clears banner_container, and asks each level's helper to render its preloaded
     * banner. When every level is used up, it starts a live loadBanner.
     */
    public void renderPreloadedBanner(int network_no, Activity activity, View adContentView) {
        Log.d(TAG, "renderPreloadedBanner, level = " + network_no);

        FrameLayout adHolder;
        ShimmerFrameLayout container;
        if (adContentView == null) {
            adHolder = activity.findViewById(R.id.fl_adplaceholder);
            container = activity.findViewById(R.id.shimmer_container);
        } else {
            adHolder = adContentView.findViewById(R.id.fl_adplaceholder);
            container = adContentView.findViewById(R.id.shimmer_container);
        }

        // The shimmer starts before the premium check, so premium users see it briefly before the
        // views are hidden.
        container.setVisibility(View.VISIBLE);
        container.startShimmer();
        LinearLayout bannerLinearContainer = ((LinearLayout) adContentView.findViewById(R.id.banner_container));
        if (isPremium()) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            adContentView.setVisibility(View.GONE);
            return;
        }

        if (BillingManager.isBillingEnabled(context)) {
            // The remove-ads button appears only when the activity is a BillingActivity or matches
            // the one local class name checked here; every other activity skips it.
            if (!(activity instanceof BillingActivity) && !activity.getLocalClassName().equals("com.rpdev.docreadermain.app.ControlsActivity")) {
                //DO NOT ENABLE IN THESE ACTIVITIES
            } else {
                Log.d(TAG, "billing enabled");
                LinearLayout containerParent = (LinearLayout) container.getParent();
                View viewWithTag = containerParent.findViewWithTag("remove_ads");
                if (viewWithTag != null) {
                    viewWithTag.setVisibility(View.VISIBLE);
                    viewWithTag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("location", "remove_ads_banner_ad");
                                AnalyticsHelper.getInstance().logEvent("tap_remove_ads", params);
                            } catch (Exception e) {
                            }
                            if (AdManager.getCurrentActivity() != null) {
                                BillingManager.getInstance().openFeatureExplainer(AdManager.getCurrentActivity());
                            }
                        }
                    });
                }
            }
        }
        // Without a banner_container, nothing is rendered and the shimmer keeps running.
        if (bannerLinearContainer == null) {
            return;
        }


        // Removes any earlier banner so that the helper renders into an empty container.
        bannerLinearContainer.removeAllViews();
        log(TAG, "renderPreloadedBanner");
        if (networkOrder.size() > network_no) {
            String network = getNetworkName(network_no);
            log(TAG, "renderPreloadedBanner - " + network);

            switch (network) {
                case "FAN":
                case "FAN_2": {
                    if (FacebookAds.getInstance() != null) {
                        FacebookAds.getInstance().renderPreloadedBanner(network_no, activity, container, adHolder, bannerLinearContainer, adContentView);
                    } else {
                        renderPreloadedBanner(network_no + 1, activity, adContentView);
                    }
                }
                break;

                case "ADMANAGER":
                case "ADMANAGER_2":
                case "ADMANAGER_3": {
                    if (AdMobManager.getInstance(network) != null) {
                        AdMobHelper adMobHelper = AdMobManager.getInstance(network);
                        adMobHelper.renderPreloadedBanner(network_no, activity, container, adHolder, bannerLinearContainer, adContentView);
                    } else {
                        renderPreloadedBanner(network_no + 1, activity, adContentView);
                    }
                }
                break;

                case "ADMOB": {
                    if (AdMobProvider.getInstance() != null) {
                        // The ADMOB tag starts a live banner load through the provider instead of
                        // rendering a preloaded one.
                        AdMobProvider.getInstance().loadBanner(activity, adContentView, network_no, bannerLinearContainer, container);
                    } else {
                        renderPreloadedBanner(network_no + 1, activity, adContentView);
                    }
                }
                break;

                case "MOPUB": {
                    if (MopubManager.getInstance() != null) {
                        MopubManager mopubManager = MopubManager.getInstance();
                        mopubManager.renderPreloadedBanner(network_no, activity, container, adHolder, bannerLinearContainer, adContentView);
                    } else {
                        renderPreloadedBanner(network_no + 1, activity, adContentView);
                    }
                }
                break;

                case "HUAWEI": {
                    if (HuaweiAdManager.getInstance() != null) {
                        HuaweiAdManager.getInstance().renderPreloadedBanner(network_no, activity, container, adHolder, bannerLinearContainer, adContentView);
                    } else {
                        renderPreloadedBanner(network_no + 1, activity, adContentView);
                    }
                }
                break;
            }
        } else {
            // With no preloaded banner left, it runs the live banner waterfall from level 0 in the
            // same root view.
            log(TAG, "nothing to render from preloads(Banner). all levels tried. Trying live load");
            loadBanner(activity, adContentView, 0);
        }
    }

    /**
     * Preloaded native-banner waterfall. It follows the setup of renderPreloadedBanner but calls
     * each helper's renderPreloadedBannerFallback; once every level is used up, it falls back to
     * the preloaded banner chain, which can in turn fall back to a live banner load.
     */
    public void renderPreloadedNativeBanner(int network_no, Activity activity, View adContentView) {
        Log.d(TAG, "renderPreloadedBanner, level = " + network_no);

        FrameLayout adHolder;
        ShimmerFrameLayout container;
        if (adContentView == null) {
            adHolder = activity.findViewById(R.id.fl_adplaceholder);
            container = activity.findViewById(R.id.shimmer_container);
        } else {
            adHolder = adContentView.findViewById(R.id.fl_adplaceholder);
            container = adContentView.findViewById(R.id.shimmer_container);
        }

        container.setVisibility(View.VISIBLE);
        container.startShimmer();
        LinearLayout bannerLinearContainer = ((LinearLayout) adContentView.findViewById(R.id.banner_container));
        if (isPremium()) {
            container.setVisibility(View.GONE);
            ((View) container.getParent()).setVisibility(View.GONE);
            adContentView.setVisibility(View.GONE);
            return;
        }

        if (BillingManager.isBillingEnabled(context)) {
            // Here the remove-ads button appears only inside a BillingActivity.
            if (!(activity instanceof BillingActivity)) {
                //DO NOT ENABLE IN THESE ACTIVITIES
            } else {
                Log.d(TAG, "billing enabled");
                LinearLayout containerParent = (LinearLayout) container.getParent();
                View viewWithTag = containerParent.findViewWithTag("remove_ads");
                if (viewWithTag != null) {
                    viewWithTag.setVisibility(View.VISIBLE);
                    viewWithTag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("location", "remove_ads_banner_ad");
                                AnalyticsHelper.getInstance().logEvent("tap_remove_ads", params);
                            } catch (Exception e) {
                            }
                            if (AdManager.getCurrentActivity() != null) {
                                BillingManager.getInstance().openFeatureExplainer(AdManager.getCurrentActivity());
                            }
                        }
                    });
                }
            }
        }
        if (bannerLinearContainer == null) {
            return;
        }


        bannerLinearContainer.removeAllViews();
        log(TAG, "renderPreloadedBanner");
        if (networkOrder.size() > network_no) {
            String network = getNetworkName(network_no);
            log(TAG, "renderPreloadedBanner - " + network);

            switch (network) {
                case "FAN":
                case "FAN_2": {
                    if (FacebookAds.getInstance() != null) {
                        // Helpers render through their fallback method and receive the level so
                        // that they can move on.
                        FacebookAds.getInstance().renderPreloadedBannerFallback(network_no, activity, container, adHolder, bannerLinearContainer, adContentView);
                    } else {
                        renderPreloadedNativeBanner(network_no + 1, activity, adContentView);
                    }
                }
                break;

                case "ADMANAGER":
                case "ADMANAGER_2":
                case "ADMANAGER_3": {
                    if (AdMobManager.getInstance(network) != null) {
                        AdMobHelper adMobHelper;
                        adMobHelper = AdMobManager.getInstance(network);
                        adMobHelper.renderPreloadedBannerFallback(network_no, activity, container, adHolder, bannerLinearContainer, adContentView);

                    } else {
                        renderPreloadedNativeBanner(network_no + 1, activity, adContentView);
                    }
                }
                break;

                case "ADMOB": {
                    if (AdMobProvider.getInstance() != null) {
                        AdMobHelper adMobHelper;
                        adMobHelper = AdMobProvider.getInstance();
                        adMobHelper.renderPreloadedBannerFallback(network_no, activity, container, adHolder, bannerLinearContainer, adContentView);

                    } else {
                        renderPreloadedNativeBanner(network_no + 1, activity, adContentView);
                    }
                }
                break;

                case "MOPUB": {
                    if (MopubManager.getInstance() != null) {
                        MopubManager mopubManager = MopubManager.getInstance();
                        mopubManager.renderPreloadedBannerFallback(network_no, activity, container, adHolder, bannerLinearContainer, adContentView);
                    } else {
                        renderPreloadedNativeBanner(network_no + 1, activity, adContentView);
                    }
                }
                break;

                // HUAWEI has no native-banner render here and goes straight to the next level.
                case "HUAWEI":
                    renderPreloadedNativeBanner(network_no + 1, activity, adContentView);
                break;
            }
        } else {
            log(TAG, "nothing to render from preloads(Native Banner). all levels tried. Trying live load");
            // After the last level, it restarts at level 0 in the regular preloaded-banner chain.
            renderPreloadedBanner(0, activity, adContentView);
        }
    }

    /**
     * Starts preloading a native ad with the helper at network_no, passing true as the third
     * argument. It recurses to the next level only when the helper instance is null, and premium
     * users are skipped.
     */
    public void preloadNative(int network_no, Activity activity) {
        log(TAG, "preloadNative");

        if (isPremium()) {
            log(TAG, "preload native cancelled");
            return;
        }

        // Past the end of the order, it only logs; nothing is preloaded.
        if (networkOrder.size() > network_no) {
            String network = getNetworkName(network_no);
            log(TAG, "preloadNative - " + network);

            switch (network) {
                case "ADMANAGER":
                case "ADMANAGER_2":
                case "ADMANAGER_3": {
                    if (AdMobManager.getInstance(network) != null) {
                        AdMobHelper adMobHelper = AdMobManager.getInstance(network);
                        adMobHelper.preloadNative(network_no, activity, true);
                    } else {
                        preloadNative(network_no + 1, activity);
                    }
                }
                break;

                case "FAN":
                case "FAN_2": {
                    if (FacebookAds.getInstance() != null) {
                        FacebookAds.getInstance().preloadNative(network_no, activity, true);
                    } else {
                        preloadNative(network_no + 1, activity);
                    }
                }
                break;

                case "ADMOB": {
                    if (AdMobProvider.getInstance() != null) {
                        AdMobHelper adMobHelper = AdMobProvider.getInstance();
                        adMobHelper.preloadNative(network_no, activity, true);
                    } else {
                        preloadNative(network_no + 1, activity);
                    }
                }
                break;

                case "MOPUB": {
                    if (MopubManager.getInstance() != null) {
                        MopubManager mopubManager = MopubManager.getInstance();
                        mopubManager.preloadNative(network_no, activity, true);
                    } else {
                        preloadNative(network_no + 1, activity);
                    }
                }
                break;

                case "HUAWEI": {
                    if (HuaweiAdManager.getInstance() != null) {
                        HuaweiAdManager.getInstance().preloadNative(network_no, activity, true);
                    } else {
                        preloadNative(network_no + 1, activity);
                    }
                }
                break;
            }
        } else {
            log(TAG, "nothing to preload. Tried everything");
        }
    }

    /**
     * Starts preloading a banner with the helper at network_no. A null helper stops the preload at
     * this level without trying the next one, and premium users are skipped.
     */
    public void preloadBanner(int network_no, Activity activity) {
        log(TAG, "preloadBanner");
        if (isPremium()) {
            log(TAG, "preload banner cancelled");
            return;
        }
        if (networkOrder.size() > network_no) {
            String network = getNetworkName(network_no);
            log(TAG, "preloadBanner - " + network);

            switch (network) {
                case "ADMANAGER":
                case "ADMANAGER_2":
                case "ADMANAGER_3": {
                    if (AdMobManager.getInstance(network) != null) {
                        AdMobHelper adMobHelper = AdMobManager.getInstance(network);
                        adMobHelper.preloadBanner(network_no, activity, true);
                    }
                }
                break;

                case "FAN":
                case "FAN_2": {
                    if (FacebookAds.getInstance() != null) {
                        FacebookAds.getInstance().preloadBanner(network_no, activity, true);
                    }
                }
                break;

                case "ADMOB": {
                    if (AdMobProvider.getInstance() != null) {
                        AdMobProvider adMobProvider = AdMobProvider.getInstance();
                        // For the ADMOB tag, a banner preload asks the provider for a
                        // native-banner preload.
                        adMobProvider.preloadNativeBanner(network_no, activity, true);
                    }
                }
                break;

                case "MOPUB": {
                    if (MopubManager.getInstance() != null) {
                        MopubManager mopubManager = MopubManager.getInstance();
                        mopubManager.preloadBanner(network_no, activity, true);
                    }
                }
                break;

                case "HUAWEI": {
                    if (HuaweiAdManager.getInstance() != null) {
                        HuaweiAdManager.getInstance().preloadBanner(network_no, activity, true);
                    }
                }
                break;
            }
        } else {
            log(TAG, "nothing to preload. ordering is empty");
        }
    }

    /**
     * Starts preloading a native banner with the helper at network_no, recursing to the next level
     * when the helper instance is null; premium users are skipped.
     */
    public void preloadNativeBanner(int network_no, Activity activity) {
        log(TAG, "preloadNativeBanner");
        if (isPremium()) {
            log(TAG, "preload native banner cancelled - is Premium");
            return;
        }
        if (networkOrder.size() > network_no) {
            String network = getNetworkName(network_no);
            log(TAG, "preloadNativeBanner - " + network);

            switch (network) {
                case "ADMANAGER":
                case "ADMANAGER_2":
                case "ADMANAGER_3":
                    if (AdMobManager.getInstance(network) != null) {
                        AdMobHelper adMobHelper = AdMobManager.getInstance(network);
                        adMobHelper.preloadNativeBanner(network_no, activity, true);
                    } else {
                        preloadNativeBanner(network_no + 1, activity);
                    }
                    break;

                case "FAN":
                case "FAN_2":
                    if (FacebookAds.getInstance() != null) {
                        FacebookAds.getInstance().preloadNativeBanner(network_no, activity, true);
                    } else {
                        preloadNativeBanner(network_no + 1, activity);
                    }


                    break;

                case "ADMOB":
                    if (AdMobProvider.getInstance() != null) {
                        AdMobHelper adMobHelper = AdMobProvider.getInstance();
                        adMobHelper.preloadNativeBanner(network_no, activity, true);
                    } else {
                        preloadNativeBanner(network_no + 1, activity);
                    }
                    break;

                case "MOPUB":
                    if (MopubManager.getInstance() != null) {
                        MopubManager mopubManager = MopubManager.getInstance();
                        mopubManager.preloadNativeBanner(network_no, activity, true);
                    } else {
                        preloadNativeBanner(network_no + 1, activity);
                    }
                    break;

                case "HUAWEI":
                    if (HuaweiAdManager.getInstance() != null) {
                        HuaweiAdManager.getInstance().preloadNativeBanner(network_no, activity, true);
                    } else {
                        preloadNativeBanner(network_no + 1, activity);
                    }
                    break;
            }
        } else {
            log(TAG, "nothing to preload. ordering is empty");
        }
    }

    /**
     * Stores the given title, icon and color on this instance, replacing any earlier values.
     */
    public void setAdContent(String adTitle, Drawable adIcon, int adColor) {
        this.adTitle = adTitle;
        this.adIcon = adIcon;
        this.adColor = adColor;
    }

    /**
     * App open waterfall from network_no. The FAN and MOPUB tags show their interstitial, the
     * AdMob helpers show an app open ad, and HUAWEI shows a splash. Null helpers skip to the next
     * level, and an unknown tag or the end of the order runs the queued callback.
     */
    public void showAppOpen(final int network_no, final String reason, boolean itsAlreadyTimeout) {
        Log.d(TAG, "showAppOpen - network = " + network_no);
        if (networkOrder != null && networkOrder.size() > network_no) {
            String network = getNetworkName(network_no);
            log(TAG, "showAppOpen - " + network);

            switch (network) {
                case "FAN":
                case "FAN_2": {
                    if (FacebookAds.getInstance() != null) {
                        // FAN has no app open format here and shows its interstitial instead,
                        // passing itsAlreadyTimeout in the checkInterval position.
                        FacebookAds.getInstance().canShowInter(network_no, reason, itsAlreadyTimeout);
                    } else {
                        showAppOpen(network_no + 1, reason, itsAlreadyTimeout);
                    }
                    break;
                }

                case "ADMANAGER":
                case "ADMANAGER_2":
                case "ADMANAGER_3": {
                    if (AdMobManager.getInstance(network) != null) {
                        AdMobManager.getInstance(network).showAppOpen(network_no, reason, itsAlreadyTimeout);
                    } else {
                        showAppOpen(network_no + 1, reason, itsAlreadyTimeout);
                    }
                    break;
                }

                case "ADMOB":
                    if (AdMobProvider.getInstance() != null) {
                        AdMobProvider.getInstance().showAppOpen(network_no, reason, itsAlreadyTimeout);
                    } else {
                        showAppOpen(network_no + 1, reason, itsAlreadyTimeout);
                    }
                    break;

                case "MOPUB": {
                    if (MopubManager.getInstance() != null) {
                        MopubManager mopubManager = MopubManager.getInstance();
                        mopubManager.canShowInter(network_no, reason, itsAlreadyTimeout);
                    } else {
                        showAppOpen(network_no + 1, reason, itsAlreadyTimeout);
                    }
                    break;
                }

                case "HUAWEI": {
                    if (HuaweiAdManager.getInstance() != null) {
                        // The Huawei splash call receives only the level, not the reason or the
                        // timeout flag.
                        HuaweiAdManager.getInstance().showSplash(network_no);
                    } else {
                        showAppOpen(network_no + 1, reason, itsAlreadyTimeout);
                    }
                    break;
                }

                // An unrecognized tag ends the request at once by running the queued callback.
                default: {
                    runInterCallback();
                    Log.e(TAG, "unknown network found");
                }
            }
        } else {
            // A null order or a level past the end runs the callback, since there is nothing left
            // to show.
            runInterCallback();
        }
    }

    /**
     * Interstitial show waterfall from network_no. Each level's helper tries to show, with null
     * helpers skipped. After the last level it may start a fake interstitial; otherwise it
     * schedules a delayed reload and runs the queued callback.
     */
    public void showInterstitialFromLevel(int network_no, String reason, boolean checkInterval) {
        log(TAG, "showInterstitial - network = " + getNetworkName(network_no) + ",reason = " + reason + ", level = " + network_no);
        if (networkOrder != null && networkOrder.size() > network_no) {
            String network = getNetworkName(network_no);

            if (network == null) {
                timeoutRequired = false;
                loadInterWithDelay();
                runInterCallback();
            }

            log(TAG, "showInterstitial - " + network);

            switch (network) {
                case "FAN":
                case "FAN_2": {
                    if (FacebookAds.getInstance() != null) {
                        FacebookAds.getInstance().canShowInter(network_no, reason, checkInterval);
                    } else {
                        showInterstitialFromLevel(network_no + 1, reason, checkInterval);
                    }
                    break;
                }

                case "ADMANAGER":
                case "ADMANAGER_2":
                case "ADMANAGER_3": {
                    if (AdMobManager.getInstance(network) != null) {
                        // An app open reason makes the AdMob helpers show an app open ad even in
                        // this interstitial chain.
                        if (reason.equalsIgnoreCase(appOpenKey)) {
                            AdMobManager.getInstance(network).showAppOpen(network_no, reason, checkInterval);
                        } else {
                            AdMobManager.getInstance(network).canShowInter(network_no, reason, checkInterval);
                        }
                    } else {
                        showInterstitialFromLevel(network_no + 1, reason, checkInterval);
                    }
                    break;
                }

                case "ADMOB": {
                    if (AdMobProvider.getInstance() != null) {
                        if (reason.equalsIgnoreCase(appOpenKey)) {
                            AdMobProvider.getInstance().showAppOpen(network_no, reason, checkInterval);
                        } else {
                            AdMobProvider.getInstance().canShowInter(network_no, reason, checkInterval);
                        }
                    } else {
                        showInterstitialFromLevel(network_no + 1, reason, checkInterval);
                    }
                    break;
                }

                case "MOPUB": {
                    if (MopubManager.getInstance() != null) {
                        MopubManager mopubManager = MopubManager.getInstance();
                        mopubManager.canShowInter(network_no, reason, checkInterval);
                    } else {
                        showInterstitialFromLevel(network_no + 1, reason, checkInterval);
                    }
                    break;
                }

                case "HUAWEI": {
                    if (HuaweiAdManager.getInstance() != null) {
                        if (reason.equalsIgnoreCase(appOpenKey)) {
                            HuaweiAdManager.getInstance().showSplash(network_no);
                        } else {
                            HuaweiAdManager.getInstance().canShowInter(network_no, reason, checkInterval);
                        }
                    } else {
                        showInterstitialFromLevel(network_no + 1, reason, checkInterval);
                    }
                    break;
                }
            }
        } else {
            if (networkOrder != null) {
                // The first level past the end gets one extra step. For example, with two tags,
                // levels 0 and 1 are networks, level 2 tries the fake interstitial, and level 3
                // schedules the reload and runs the callback.
                if (network_no == networkOrder.size()) {
                    if (!interShowing && context.getResources().getBoolean(R.bool.fake_inter_enabled)) {
                        log(TAG, "showInterstitial - FakeInter");
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                        // stored Context that need not be an Activity. The return below leaves the
                        // queued callback for later.
                        context.startActivity(new Intent(context, FakeInterActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        // With an interstitial already showing or the fake interstitial disabled,
                        // it recurses one level further and lands in the reload-and-callback
                        // branch.
                        showInterstitialFromLevel(network_no + 1, reason, checkInterval);
                    }
                    return; //avoiding further execution
                } else {
                    // The timeout is no longer needed, since the callback runs right below; a
                    // delayed reload is scheduled so that a later request has an ad ready.
                    timeoutRequired = false;
                    loadInterWithDelay();
                }
            } else {
                log(TAG, "ordering is NULL");
            }

            // Reached with a null order or after the last level; it completes the request by
            // running the queued callback.
            runInterCallback();
        }

    }

    /**
     * Called when an interstitial closes. It restarts the click count that showInterstitial
     * compares against inter_click_interval, logs the close to analytics, and clears interShowing
     * so that timeouts and the fake interstitial can work again.
     */
    public void onInterClosed() {
        clicksWithAdIntent = 0;

        try {
            HashMap<String, String> params = new HashMap<String, String>();
            AnalyticsHelper.getInstance().logEvent("inter_closed", params);
        } catch (Exception e) {
        }

        interShowing = false;
    }


}
