/*
 * Resolves the ad unit id string to request for a given network name and ad format. getPlacement
 * first picks a default from string resources by switching on unit_type and then on network_name.
 * It replaces that default with a test id while AdManager.debug is set. Finally a string stored in
 * the "default" SharedPreferences under the key network_name + "_" + unit_type overrides the
 * default. Any format or network without a case yields an empty default, and all state read comes
 * from AdManager's static debug flag, the app's resources and that preferences file.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telvirex.instadarkmode.R;

public class AdPlacementResolver {
    /**
     * Log tag for the two entry lines and the key line in getPlacement; it is public and not
     * final, so any code can reassign it and change the tag of later log lines.
     */
    public static String TAG = "b";

    /**
     * Both names are matched as exact, case-sensitive literals such as "BANNER" or "ADMANAGER_2",
     * so a lower-case name falls through to an empty default. The result is an empty string when
     * no case matches and nothing is stored under the key, so callers must handle that.
     */
    public static String getPlacement(Context context, String network_name, String unit_type) {
        Log.d(TAG, "getPlacement, network_name = " + network_name + ",unit_type = " + unit_type);
        Log.d(TAG, "getPlacement, DEBUG =" + AdManager.debug);
        // A null context falls back to the application context of AdManager's current activity, so
        // a call without a context throws NullPointerException if getCurrentActivity() returns
        // null.
        if (context == null) {
            context = AdManager.getCurrentActivity().getApplicationContext();
        }
        // Opened before the switch but read only by the final return; MODE_PRIVATE keeps the file
        // readable by this app alone.
        SharedPreferences prefs = context.getSharedPreferences("default", Context.MODE_PRIVATE);
        String id;
        // A null unit_type, or a null network_name once unit_type matched a case, throws
        // NullPointerException, because a switch on a String calls hashCode on it.
        switch (unit_type) {
            case "NATIVE":
                switch (network_name) {
                    case "ADMANAGER":
                        id = context.getResources().getString(R.string.admanager_native);
                        // The ADMANAGER entries in every format except APPOPEN swap to a test id
                        // only when both AdManager.debug and the test_admanager bool resource are
                        // true. With debug on and test_admanager false, the production id read on
                        // the line above stays.
                        if (AdManager.debug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            id = context.getString(R.string.admanager_native);
                        }
                        break;
                    case "FAN":
                        id = context.getResources().getString(R.string.fb_native);
                        break;
                    case "ADMOB":
                        id = context.getResources().getString(R.string.google_native);
                        // ADMOB ids switch to their test counterpart on AdManager.debug alone,
                        // with no resource flag; the "FAN" and "MOPUB" branches never switch.
                        if (AdManager.debug) {
                            id = context.getString(R.string.google_test_ad_native);
                        }
                        break;
                    case "MOPUB":
                        id = context.getResources().getString(R.string.mopub_native);
                        break;
                    case "ADMANAGER_2":
                        id = context.getResources().getString(R.string.admanager_native_2);
                        if (AdManager.debug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            id = context.getString(R.string.admanager_native);
                        }
                        break;
                    case "ADMANAGER_3":
                        id = context.getResources().getString(R.string.admanager_native_3);
                        if (AdManager.debug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            id = context.getString(R.string.admanager_native);
                        }
                        break;
                    default:
                        // A network with no case for this format, such as a misspelled name, gets
                        // an empty default that only a stored preference can replace.
                        id = "";
                        break;
                }
                break;
            // In APPOPEN every ADMANAGER variant switches on AdManager.debug alone, and there are
            // no "FAN" or "MOPUB" cases, so those names get an empty default here.
            case "APPOPEN":
                switch (network_name) {
                    case "ADMANAGER":
                        id = context.getResources().getString(R.string.admanager_app_open);
                        if (AdManager.debug) {
                            id = context.getString(R.string.admanager_test_app_open);
                        }
                        break;
                    case "ADMOB":
                        id = context.getResources().getString(R.string.admob_app_open);
                        if (AdManager.debug) {
                            id = context.getString(R.string.admob_test_app_open);
                        }
                        break;
                    case "ADMANAGER_2":
                        id = context.getResources().getString(R.string.admanager_app_open_2);
                        if (AdManager.debug) {
                            // The _2 and _3 variants keep their own production ids but share the
                            // one admanager_test_app_open id in debug; INTER and BANNER follow the
                            // same pattern, each with its own single test id.
                            id = context.getString(R.string.admanager_test_app_open);
                        }
                        break;
                    case "ADMANAGER_3":
                        id = context.getResources().getString(R.string.admanager_app_open_3);
                        if (AdManager.debug) {
                            id = context.getString(R.string.admanager_test_app_open);
                        }
                        break;
                    default:
                        id = "";
                        break;
                }
                break;
            case "INTER":
                switch (network_name) {
                    case "ADMANAGER":
                        id = context.getResources().getString(R.string.admanager_inter);
                        if (AdManager.debug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            id = context.getString(R.string.admanager_test_inter);
                        }
                        break;
                    case "FAN":
                        id = context.getResources().getString(R.string.fb_inter);
                        break;
                    case "ADMOB":
                        id = context.getResources().getString(R.string.google_inter);
                        if (AdManager.debug) {
                            id = context.getString(R.string.google_test_ad_inter);
                        }
                        break;
                    case "MOPUB":
                        id = context.getResources().getString(R.string.mopub_inter);
                        break;
                    case "ADMANAGER_2":
                        id = context.getResources().getString(R.string.admanager_inter_2);
                        if (AdManager.debug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            id = context.getString(R.string.admanager_test_inter);
                        }
                        break;
                    case "ADMANAGER_3":
                        id = context.getResources().getString(R.string.admanager_inter_3);
                        if (AdManager.debug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            id = context.getString(R.string.admanager_test_inter);
                        }
                        break;
                    default:
                        id = "";
                        break;
                }
                break;
            case "NATIVEBANNER":
                switch (network_name) {
                    case "ADMANAGER":
                        id = context.getResources().getString(R.string.admanager_native_banner);
                        if (AdManager.debug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            id = context.getString(R.string.admanager_native_banner);
                        }
                        break;
                    case "FAN":
                        id = context.getResources().getString(R.string.fb_native_banner);
                        break;
                    case "ADMOB":
                        id = context.getResources().getString(R.string.google_native_banner);
                        if (AdManager.debug) {
                            // In debug, ADMOB in NATIVEBANNER uses the same test id as ADMOB in
                            // NATIVE.
                            id = context.getString(R.string.google_test_ad_native);
                        }
                        break;
                    case "MOPUB":
                        id = context.getResources().getString(R.string.mopub_native_banner);
                        break;
                    case "ADMANAGER_2":
                        id = context.getResources().getString(R.string.admanager_native_banner_2);
                        if (AdManager.debug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            id = context.getString(R.string.admanager_native_banner);
                        }
                        break;
                    case "ADMANAGER_3":
                        id = context.getResources().getString(R.string.admanager_native_banner_3);
                        if (AdManager.debug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            id = context.getString(R.string.admanager_native_banner);
                        }
                        break;
                    default:
                        id = "";
                        break;
                }
                break;
            case "BANNER":
                switch (network_name) {
                    case "ADMANAGER":
                        id = context.getResources().getString(R.string.admanager_banner);
                        if (AdManager.debug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            id = context.getString(R.string.admanager_test_banner);
                        }
                        break;
                    case "FAN":
                        id = context.getResources().getString(R.string.fb_banner);
                        break;
                    case "ADMOB":
                        id = context.getResources().getString(R.string.google_banner);
                        if (AdManager.debug) {
                            id = context.getString(R.string.google_test_banner);
                        }
                        break;
                    case "MOPUB":
                        id = context.getResources().getString(R.string.mopub_native_banner);
                        break;
                    case "ADMANAGER_2":
                        id = context.getResources().getString(R.string.admanager_banner_2);
                        if (AdManager.debug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            id = context.getString(R.string.admanager_test_banner);
                        }
                        break;
                    case "ADMANAGER_3":
                        id = context.getResources().getString(R.string.admanager_banner_3);
                        if (AdManager.debug && context.getResources().getBoolean(R.bool.test_admanager)) {
                            id = context.getString(R.string.admanager_test_banner);
                        }
                        break;
                    default:
                        id = "";
                        break;
                }
                break;
            // An unknown unit_type skips the network switch entirely, so network_name is never
            // matched and may even be null without failing.
            default:
                id = "";
                break;
        }
        Log.d(TAG, network_name + "_" + unit_type);
        // A stored value wins whenever the key exists, even over a debug test id and even when it
        // is empty; otherwise the resource default is returned. For example, network "ADMANAGER_2"
        // with unit "INTER" reads key "ADMANAGER_2_INTER" and, with no entry, returns
        // admanager_inter_2, or admanager_test_inter when both debug flags are on. A non-String
        // value under the key makes getString throw ClassCastException.
        return prefs.getString(network_name + "_" + unit_type, id);
    }
}
