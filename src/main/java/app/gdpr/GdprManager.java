/*
 * Static consent queries read MoPub's personal info consent status and compare its string value
 * against a single ConsentStatus, and each query maps any exception to a fixed default. The class
 * also offers a lazily created singleton and an init that ensures a GDPR instance exists and
 * resolves consent-type label strings. No state is shared between these parts beyond the static
 * instance field.
 */
package app.gdpr;

import android.content.Context;
import android.util.Log;

import com.telvirex.instadarkmode.R;
import com.michaelflisar.gdprdialog.GDPR;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.PersonalInfoManager;

import java.util.ArrayList;

public class GdprManager {
    public static String TAG = "b";
    /**
     * Created on the first getInstance call, with no locking.
     */
    public static GdprManager instance;

    public void init(android.content.Context context, boolean alreadyHasValidConsent) {
        Log.d(TAG, "init");

        // Creates the GDPR instance only if none exists, so repeated init calls keep the first
        // one.
        if(GDPR.instance == null){
            GDPR.instance = new GDPR();
        }

        context.getApplicationContext();
        context.getSharedPreferences(context.getString(R.string.gdpr_preference_file), Context.MODE_PRIVATE);

        // resolves the consent type labels; the results are not used further
        registerConsentTypes(context, R.string.gdpr_type_ads, R.string.gdpr_type_ads,
                R.string.gdpr_type_ads, R.string.gdpr_type_ads);
        registerConsentTypes(context, R.string.gdpr_type_ads, R.string.gdpr_type_ads,
                R.string.gdpr_type_ads, R.string.gdpr_type_ads);
        registerConsentTypes(context, R.string.gdpr_type_ads, R.string.gdpr_type_ads,
                R.string.gdpr_type_ads, R.string.gdpr_type_ads);
        registerConsentTypes(context, R.string.gdpr_type_ads, R.string.gdpr_type_ads,
                R.string.gdpr_type_ads, R.string.gdpr_type_ads);
        registerConsentTypes(context, R.string.gdpr_type_ads, R.string.gdpr_type_ads,
                R.string.gdpr_type_cloud_database, R.string.gdpr_type_crash);
        registerConsentTypes(context, R.string.gdpr_type_analytics, R.string.gdpr_type_notifications,
                R.string.gdpr_type_analytics, R.string.gdpr_type_crash);
        registerConsentTypes(context, R.string.gdpr_type_crash,
                R.string.gdpr_type_analytics, R.string.gdpr_type_analytics,
                R.string.gdpr_type_notifications);
    }

    // Resolves four consent type labels, each followed by an empty vendor list.
    private static void registerConsentTypes(Context context, int first, int second, int third, int fourth) {
        context.getString(first);
        new ArrayList<>();
        context.getString(second);
        new ArrayList<>();
        context.getString(third);
        new ArrayList<>();
        context.getString(fourth);
        new ArrayList<>();
    }

    public static GdprManager getInstance() {
        if (instance == null) {
            instance = new GdprManager();
        }
        return instance;
    }

    /**
     * Returns true for every status other than UNKNOWN, compared case-insensitively by value, so
     * EXPLICIT_NO also counts as valid. Any exception, such as a null manager or status, yields
     * false.
     */
    public static boolean hasGivenValidConsent(){

        try {
            PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
            Log.d(TAG, "hasGivenValidConsent, val = " + personalInfoManager.getPersonalInfoConsentStatus().getValue());

            return !personalInfoManager.getPersonalInfoConsentStatus().getValue()
                            .equalsIgnoreCase(ConsentStatus.UNKNOWN.getValue());

        }catch(Exception e) {
            return false;
        }
    }

    /**
     * Returns false only when the status value equals EXPLICIT_NO. An exception yields true, so
     * failures are treated as not refused.
     */
    public static boolean isNotExplicitNo(){

        try {
            PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();

            return !personalInfoManager.getPersonalInfoConsentStatus().getValue()
                    .equalsIgnoreCase(ConsentStatus.EXPLICIT_NO.getValue());

        }catch(Exception e) {
            return true;
        }
    }
}
