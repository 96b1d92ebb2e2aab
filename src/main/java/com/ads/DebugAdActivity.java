/*
 * Debug screen for the ad setup. Its buttons ask the AdManager singleton to load or show
 * interstitial, app-open, native and native-banner ads, open the mediation test suite, show the
 * exit dialog, or rebuild the status panel. populateInfo fills that panel. It shows how long ago
 * the remote ad config was fetched. For each network in AdManager.networkOrder it adds a block
 * with the SDK init state, which ads are held, the placement for each format, the ages of recent
 * interstitials and a stored limit. The panel is a snapshot: nothing in it updates until
 * populateInfo runs again.
 */
package com.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdBase;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.telvirex.instadarkmode.R;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;

import app.ads.AdManager;
import app.ads.AdPlacementResolver;
import ads.admob.AdMobManager;
import ads.admob.AdMobProvider;
import app.ads.facebook.FacebookAds;
import app.ads.network.mopub.MopubManager;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class DebugAdActivity extends AppCompatActivity {

    public static String TAG = DebugAdActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_debug_ads);

        // Built once on open. The refresh button calls it again because loaded flags and ages are
        // read only at call time.
        populateInfo();

        findViewById(R.id.mediation_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediationTestSuite.launch(DebugAdActivity.this);
            }
        });
        findViewById(R.id.check_initialization_status_admob).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag at tap time, so the toast reflects AdMob's state at that moment.
                Toast.makeText(DebugAdActivity.this, "initialized = " + AdMobProvider.getInstance().isInitialized(), Toast.LENGTH_SHORT).show();
            }
        });


        findViewById(R.id.show_inter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback does nothing and returns null. TAG is the key here, the same one
                // load_inter passes to loadInter.
                AdManager.getInstance().showInterstitial(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        return null;
                    }
                }, false, TAG);
            }
        });

        findViewById(R.id.show_app_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same call as show_inter, but keyed by AdManager.appOpenKey, which load_app_open
                // also uses.
                AdManager.getInstance().showInterstitial(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        return null;
                    }
                }, false, AdManager.appOpenKey);
            }
        });

        findViewById(R.id.load_inter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "load_inter pressed");
                AdManager.getInstance().loadInter(0, TAG);
            }
        });

        findViewById(R.id.load_app_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().loadInter(0, AdManager.appOpenKey);
            }
        });

        findViewById(R.id.load_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Load and show are separate buttons: this one only preloads, and show_banner
                // renders into rootAdView.
                AdManager.getInstance().preloadNativeBanner(0, DebugAdActivity.this);
            }
        });

        findViewById(R.id.show_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().renderPreloadedNativeBanner(0, DebugAdActivity.this, findViewById(R.id.rootAdView));
            }
        });
        // Clears only banner_container. Views rendered into rootAdView or rootNativeAdView are
        // left in place.
        findViewById(R.id.hide_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinearLayout) findViewById(R.id.banner_container)).removeAllViews();
            }
        });
        findViewById(R.id.load_native).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().preloadNative(0, DebugAdActivity.this);
            }
        });
        findViewById(R.id.show_native).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().renderPreloadedNative(0, DebugAdActivity.this, findViewById(R.id.rootNativeAdView));
            }
        });
        findViewById(R.id.show_exit_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the exit dialog runs this callback, it finishes the debug screen.
                AdManager.getInstance().showExitDialog(DebugAdActivity.this, new Callable() {
                    @Override
                    public Object call() throws Exception {
                        finish();
                        return null;
                    }
                });
            }
        });
        findViewById(R.id.refresh_values).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                populateInfo();
            }
        });

    }

    /**
     * Rebuilds the panel from scratch: first a grey remote-config box, then one inflated block per
     * network. Every value is read from singletons and preferences at the moment of the call.
     */
    public final void populateInfo() {
        Log.d(TAG, "populateInfo");
        LinearLayout orderLayout = findViewById(R.id.ordering_container);
        // Drops the previous blocks so that each refresh replaces the panel instead of appending
        // to it.
        orderLayout.removeAllViews();
        // The same "default" preferences file supplies the config fetch time and each network's
        // limit duration.
        SharedPreferences prefs = getSharedPreferences("default", Context.MODE_PRIVATE);


        // One params object is shared by every view added below. It gives full width and 20 px top
        // and bottom margins.
        LinearLayout.LayoutParams lpg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpg.setMargins(0, 20, 0, 20);
        TextView remoteConfigView = new TextView(this);

        String remoteConfLastFetchedTime = "never";
        // The default -1 means the key was never stored. Any value that is not positive leaves the
        // text as "never".
        long configLastFetchTime = prefs.getLong("ad_conf_last_fetched", -1);
        if (configLastFetchTime > 0) {
            // Age in whole seconds. Worked example: 7500 s is over 3600, and integer division
            // gives 7500/3600 = 2, so "2h". 150 s is over 100, and 150/60 = 2, so "2m". 90 s gives
            // "90s". Exactly 3600 s falls in the middle branch: "60m".
            long configLastFetchedSeconds = (System.currentTimeMillis() - configLastFetchTime) / 1000;
            if (configLastFetchedSeconds > 3600) {
                // The long division already truncates, so Math.floor changes nothing here.
                remoteConfLastFetchedTime = ((int) Math.floor(configLastFetchedSeconds / 3600)) + "h";
            } else if (configLastFetchedSeconds > 100) {
                remoteConfLastFetchedTime = ((int) Math.floor(configLastFetchedSeconds / 60)) + "m";
            } else {
                remoteConfLastFetchedTime = configLastFetchedSeconds + "s";
            }
        }
        remoteConfigView.setText("REMOTE CONFIG\n\nRemote conf enabled = " + getResources().getBoolean(R.bool.ads_remote_config_enabled) + "\nLast fetched = " + remoteConfLastFetchedTime);
        remoteConfigView.setPadding(5, 5, 5, 5);
        remoteConfigView.setBackgroundColor(getResources().getColor(R.color.grey));
        orderLayout.addView(remoteConfigView, lpg);
        // Blocks appear in the order of AdManager.networkOrder, and a repeated name gets repeated
        // blocks.
        for (String network : AdManager.networkOrder) {
            Log.d(TAG, "network = " + network);
            // Inflated without a parent, so the block's size and margins come from lpg when it is
            // added.
            View adItemVw = getLayoutInflater().inflate(R.layout.ad_network_info_block, null);

            // These defaults stay for names the switch does not match. The timings list stays
            // empty and every format shows as not loaded.
            ArrayList<Long> interTimings = new ArrayList<>();
            boolean interLoaded = false;
            boolean nativeLoaded = false;
            boolean appOpenLoaded = false;
            boolean nativeBannerLoaded = false;
            ((TextView) adItemVw.findViewById(R.id.network_name_info)).setText(network);

            TextView initialized = adItemVw.findViewById(R.id.network_status);
            // Each case fills in the same flags from its own SDK wrapper and gives the block its
            // own background color.
            switch (network) {
                case "ADMOB":
                    interTimings = AdMobProvider.getInstance().getInterTimings(network);

                    adItemVw.setBackgroundColor(getResources().getColor(R.color.red));
                    // For AdMob, "loaded" only means the wrapper currently holds a non-null ad
                    // object.
                    interLoaded = AdMobProvider.getInstance().interstitialAd != null;
                    appOpenLoaded = AdMobProvider.getInstance().appOpenAd != null;
                    nativeLoaded = AdMobProvider.getInstance().nativeAd != null;
                    initialized.setText("initialized = " + AdMobProvider.getInstance().isInitialized());
                    break;
                case "ADMANAGER":
                // The three ADMANAGER names share this branch. getInstance(network) is called with
                // the name, so each name reads the manager returned for it.
                case "ADMANAGER_2":
                case "ADMANAGER_3":
                    adItemVw.setBackgroundColor(getResources().getColor(R.color.yellow_btn));
                    interTimings = AdMobManager.getInstance(network).getInterTimings(network);
                    interLoaded = AdMobManager.getInstance(network).adManagerInterstitialAd != null;
                    appOpenLoaded = AdMobManager.getInstance(network).appOpenAd != null;
                    nativeLoaded = AdMobManager.getInstance(network).nativeAd != null;
                    nativeBannerLoaded = AdMobManager.getInstance(network).isNativeBannerLoaded();
                    initialized.setText("initialized = " + AdMobManager.getInstance(network).isInitialized());
                    break;
                case "FAN":
                    interTimings = FacebookAds.getInstance().getInterTimings(network);
                    adItemVw.setBackgroundColor(getResources().getColor(R.color.blue));
                    interLoaded = FacebookAds.getInstance().isInterstitialReady();
                    // Only interstitial and native are set for FAN, so app-open and native banner
                    // stay false here.
                    NativeAdBase fanNativeAd = FacebookAds.getInstance().nativeAd;
                    // Counts as loaded only if the ad exists, has not been invalidated and reports
                    // itself loaded.
                    nativeLoaded = fanNativeAd != null && !fanNativeAd.isAdInvalidated() && fanNativeAd.isAdLoaded();
                    initialized.setText("initialized = " + AudienceNetworkAds.isInitialized(this));
                    break;
                case "MOPUB":
                    PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
                    // The GDPR label is made visible only when the manager exists and reports that
                    // GDPR applies. Otherwise it keeps its layout visibility.
                    if (personalInfoManager != null) {
                        boolean gdprApplies = personalInfoManager.gdprApplies();
                        if (gdprApplies) {
                            adItemVw.findViewById(R.id.gdpr_label).setVisibility(View.VISIBLE);
                        }
                    }
                    interTimings = MopubManager.getInstance().getInterTimings(network);
                    adItemVw.setBackgroundColor(getResources().getColor(R.color.sky_blue));
                    // A held MoPub interstitial counts only once it reports ready. Native ads
                    // count only until they are destroyed.
                    interLoaded = MopubManager.getInstance().interstitialAd != null && MopubManager.getInstance().interstitialAd.isReady();
                    nativeLoaded = MopubManager.getInstance().nativeAd != null && !MopubManager.getInstance().nativeAd.isDestroyed();
                    nativeBannerLoaded = MopubManager.getInstance().nativeBannerAd != null && !MopubManager.getInstance().nativeBannerAd.isDestroyed();
                    initialized.setText("initialized = " + MoPub.isSdkInitialized());
                    break;
                default:
                    break;
            }

            ((TextView) adItemVw.findViewById(R.id.inter_ad_unit).findViewById(R.id.unit_text)).setText(AdPlacementResolver.getPlacement(this, network, "INTER"));
            // Loaded formats get a green tint on their status icon, and the others keep the
            // layout's default. Placement text is shown whether or not the format is loaded.
            if (interLoaded) {
                ((ImageView) adItemVw.findViewById(R.id.unit_status)).setColorFilter(getResources().getColor(R.color.green_btn));
            }
            ((TextView) adItemVw.findViewById(R.id.app_open_ad_unit).findViewById(R.id.unit_text)).setText(AdPlacementResolver.getPlacement(this, network, "APPOPEN"));
            if (appOpenLoaded) {
                ((ImageView) adItemVw.findViewById(R.id.app_open_ad_unit).findViewById(R.id.unit_status)).setColorFilter(getResources().getColor(R.color.green_btn));
            }
            ((TextView) adItemVw.findViewById(R.id.native_ad_unit).findViewById(R.id.unit_text)).setText(AdPlacementResolver.getPlacement(this, network, "NATIVE"));
            if (nativeLoaded) {
                ((ImageView) adItemVw.findViewById(R.id.native_ad_unit).findViewById(R.id.unit_status)).setColorFilter(getResources().getColor(R.color.green_btn));
            }
            // nativeBannerLoaded is set only in the ADMANAGER and MOPUB branches.
            if (nativeBannerLoaded) {
                ((ImageView) adItemVw.findViewById(R.id.native_banner_ad_unit).findViewById(R.id.unit_status)).setColorFilter(getResources().getColor(R.color.green_btn));
            }
            ((TextView) adItemVw.findViewById(R.id.native_banner_ad_unit).findViewById(R.id.unit_text)).setText(AdPlacementResolver.getPlacement(this, network, "NATIVEBANNER"));
            ((TextView) adItemVw.findViewById(R.id.banner_ad_unit).findViewById(R.id.unit_text)).setText(AdPlacementResolver.getPlacement(this, network, "BANNER"));

            String interTiming = "Inter Timings = ";
            // Each stored show time becomes an age. Under 100 s it is shown in seconds, otherwise
            // in whole minutes. Worked example: ages of 40 s and 250 s give "40s,4m,", with a
            // comma after each entry.
            for (Long shownAt : interTimings) {
                long timing = (System.currentTimeMillis() - shownAt) / 1000;
                if (timing < 100) {
                    interTiming += timing + "s,";
                } else {
                    interTiming += ((int) Math.floor(timing / 60)) + "m,";
                }
            }
            // Shown as stored under the network name followed by "_limit_duration", or 0 if that
            // key is absent.
            interTiming = interTiming + "\nLimit duration = " + prefs.getLong(network + "_limit_duration", 0);
            ((TextView) adItemVw.findViewById(R.id.inter_timings)).setText(interTiming);

            orderLayout.addView(adItemVw, lpg);
        }
    }

    @Override
    public void onBackPressed() {
        // Hands the back press to the dispatcher, so any registered OnBackPressedCallback runs
        // before the default finish.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "on destory");
        super.onDestroy();
    }
}
