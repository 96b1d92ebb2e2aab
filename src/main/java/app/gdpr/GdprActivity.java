/*
 * An activity that, when created, first connects an in-app billing client if billing is enabled,
 * then checks GDPR consent through MoPub's personal information manager, and finally runs a
 * caller-supplied Callable. The callback must be assigned before onCreate runs. setupGdpr either
 * shows the consent dialog or calls proceedToNext directly. When the consent dialog is shown,
 * consentDialogShowing is set, and the next onResume clears it and calls proceedToNext.
 * proceedToNext runs the callback one second later on a Handler.
 */
package app.gdpr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mopub.common.MoPub;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;

import app.ads.AdManager;
import app.analytics.AnalyticsHelper;
import app.billing.BillingActivity;
import app.billing.BillingManager;
import app.billing.BillingSetupListener;

import app.android.billingclient.api.BillingClientImpl;
import app.android.billingclient.api.BillingResponses;
import app.android.billingclient.api.BillingResult;
import app.android.billingclient.api.BillingServiceConnection;
import app.android.billingclient.api.BroadcastManager;
import app.android.billingclient.api.PurchasesReceiver;
import app.google.android.gms.internal.playbilling.LogUtils;

import java.util.List;
import java.util.concurrent.Callable;

public class GdprActivity extends BillingActivity {
    /**
     * Fetched again from MoPub on each setupGdpr call and read by the dialog listener; it stays
     * null if MoPub returns none.
     */
    public PersonalInfoManager personalInfoManager;
    public static String TAG = GdprActivity.class.getSimpleName();
    /**
     * Set just before the consent dialog is shown and cleared in onResume, so the dialog's return
     * triggers proceedToNext exactly once; it also stops setupGdpr from loading a second dialog.
     */
    public boolean consentDialogShowing = false;

    /**
     * Must be non-null before onCreate, or onCreate throws; proceedToNext invokes it after a
     * one-second delay.
     */
    public Callable callback = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // Checked after super.onCreate, so a missing callback fails at creation rather than later
        // in proceedToNext.
        if(this.callback == null){
            throw new RuntimeException("callback needs to be set before calling onCreate");
        }

        if (BillingManager.isBillingEnabled(getApplicationContext())) {
            BillingManager billingManager = BillingManager.getInstance();
            Log.d(BillingManager.TAG, "init");
            // Stored on the BillingManager singleton so other code reaches the same client.
            BillingClientImpl billingClient = new BillingClientImpl(null, true, this, this);
            billingManager.billingClient = billingClient;
            BillingSetupListener setupListener = new BillingSetupListener(billingManager, this);

            // connect the billing client and report the setup result to the listener
            connect:
            {
                BillingResult setupResult;
                if (billingClient.isReady()) {
                    LogUtils.logVerbose("BillingClient", "Service connection is valid. No need to re-initialize.");
                    setupResult = BillingResponses.OK;
                } else if (billingClient.clientState == 1) {
                    LogUtils.logWarning("BillingClient",
                            "Client is already in the process of connecting to billing service.");
                    setupResult = BillingResponses.ALREADY_CONNECTING;
                } else if (billingClient.clientState == 3) {
                    LogUtils.logWarning("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    setupResult = BillingResponses.CLIENT_CLOSED;
                } else {
                    billingClient.clientState = 1;
                    BroadcastManager broadcastManager = billingClient.broadcastManager;
                    PurchasesReceiver receiverHolder = broadcastManager.receiver;
                    Context receiverContext = broadcastManager.context;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // The registered flag keeps the purchases-updated receiver from being
                    // registered twice on the same context.
                    if (!receiverHolder.registered) {
                        receiverContext.registerReceiver(receiverHolder.manager.receiver, filter);
                        receiverHolder.registered = true;
                    }
                    LogUtils.logVerbose("BillingClient", "Starting in-app billing setup.");
                    billingClient.serviceConnection = new BillingServiceConnection(billingClient, setupListener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // Only services in the Play Store package that answer the bind action are
                    // considered, and only the first result is used; a null or empty list goes
                    // straight to the unavailable path.
                    List<ResolveInfo> services = billingClient.context.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            String message;
                            // A resolved service outside the Play Store package, or one without a
                            // class name, is rejected and logged as an invalid Play Store.
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName component = new ComponentName(packageName, className);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(component);
                                bindIntent.putExtra("playBillingLibraryVersion", billingClient.libraryVersion);
                                if (billingClient.context.bindService(bindIntent, billingClient.serviceConnection, 1)) {
                                    LogUtils.logVerbose("BillingClient", "Service was bonded successfully.");
                                    // Leaves the block without calling onBillingSetupFinished; the connection
                                    // object reports the result.
                                    break connect;
                                }
                                message = "Connection to Billing service is blocked.";
                            } else {
                                message = "The device doesn't have valid Play Store.";
                            }
                            LogUtils.logWarning("BillingClient", message);
                        }
                    }
                    billingClient.clientState = 0;
                    LogUtils.logVerbose("BillingClient", "Billing service unavailable on device.");
                    setupResult = BillingResponses.BILLING_UNAVAILABLE;
                }
                // Runs synchronously for the ready, connecting, closed and unavailable outcomes.
                setupListener.onBillingSetupFinished(setupResult);
            }

            // Uses the private "billing_sharedpref" file; the manager keeps both the preferences
            // and one editor for later writes.
            SharedPreferences preferences = getSharedPreferences("billing_sharedpref", Context.MODE_PRIVATE);
            billingManager.preferences = preferences;
            billingManager.preferencesEditor = preferences.edit();
        }

        // The consent flow starts whether or not billing was set up, beginning at attempt 1.
        GdprActivity.this.setupGdpr(1);

    }

    /**
     * Without a callback it only logs an analytics event and stops. Otherwise it posts the
     * callback with a 1000 ms delay on a Handler bound to the calling thread's looper. Exceptions
     * from call() are logged and not rethrown. Each call posts the callback again, so calling this
     * twice runs the callback twice.
     */
    public void proceedToNext(String reason){
        Log.d(TAG, "proceedToNext, reason = " + reason);
        if(this.callback == null){
            Log.e(TAG, "callback is null");
            AnalyticsHelper.getInstance().logEvent("gdpr_callback_notfound", null);
        } else {
            Log.d(TAG, "callback is not null");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        GdprActivity.this.callback.call();
                    }catch(Exception e){
                        Log.e(TAG, "msg = " + e.getMessage());
                    }
                }
            }, 1000);
        }
    }

    /**
     * attempt counts tries while the MoPub SDK is uninitialised. Attempts 1 to 3 each schedule the
     * next try 2 seconds later, and attempt 4 gives up and proceeds. onCreate starts at 1, so
     * there are at most three retries, about 6 seconds.
     */
    public final void setupGdpr(int attempt){
        Log.d(TAG, "setupGDPR");

        this.personalInfoManager = MoPub.getPersonalInformationManager();
        // In debug builds, forcing GDPR to apply makes the consent path reachable regardless of
        // the user's region.
        if (AdManager.debug && this.personalInfoManager != null) {
            this.personalInfoManager.forceGdprApplies();
        }

        // see when the consent dialog is needed
        Log.d(TAG, "check if consent dialog is required");
        // A null manager falls to the else branch and proceeds without a dialog.
        if(this.personalInfoManager != null && this.personalInfoManager.shouldShowConsentDialog()) {
            Log.d(TAG, "should Show ConsentDialog");

            if(!MoPub.isSdkInitialized()){
                Log.w(TAG, "sdk not initialized");
                if(attempt <= 3){
                    Log.d(TAG, "let's try GDPR again after 2 seconds");
                    // Posts to the main looper, so the retry runs on the UI thread whichever
                    // thread called this.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GdprActivity.this.setupGdpr(attempt + 1);
                        }
                    }, 2000);
                } else{
                    proceedToNext("SDK was not initialized - so proceeding");
                }

                // Returns after scheduling or proceeding so that an uninitialised SDK never
                // reaches loadConsentDialog.
                return;
            }

            Log.d(TAG, "sdk initialized");

            if(!this.consentDialogShowing) {
                this.personalInfoManager.loadConsentDialog(new ConsentDialogListener() {

                    @Override
                    public void onConsentDialogLoaded() {
                        Log.d(TAG, "onConsentDialogLoaded");
                        // Readiness is checked again on load; if it is not ready, nothing happens
                        // and no callback is run.
                        if (GdprActivity.this.personalInfoManager != null
                                && GdprActivity.this.personalInfoManager
                                .isConsentDialogReady()) {

                            GdprActivity.this.personalInfoManager
                                    .subscribeConsentStatusChangeListener(
                                            new ConsentStatusChangeListener() {
                                @Override
                                public void onConsentStateChange(
                                        ConsentStatus oldConsentStatus,
                                        ConsentStatus newConsentStatus,
                                        boolean canCollectPersonalInformation) {
                                }
                            });
                            // Set before showConsentDialog so that the onResume after the dialog
                            // closes sees it.
                            GdprActivity.this.consentDialogShowing = true;
                            GdprActivity.this.personalInfoManager.showConsentDialog();
                        }
                    }

                    @Override
                    public void onConsentDialogLoadFailed(MoPubErrorCode moPubErrorCode) {
                        Log.d(TAG, "onConsentDialogLoadFailed, code "
                                + moPubErrorCode.toString());

                        MoPubLog.i("Consent dialog failed to load.");
                        // A failed load still continues the flow, so consent problems never block
                        // the callback.
                        proceedToNext("consent dialog load failed");
                    }
                });
            } else {
                Log.e(TAG, "consent dialog already showing");
            }
        } else {
            // The consent status is only logged here; the flow proceeds either way.
            Log.d(TAG, "has valid consent? =" + GdprManager.hasGivenValidConsent() + "");

            proceedToNext("no consent dialog required");
        }
    }


    /**
     * Proceeds only after a consent dialog has been shown. The flag is cleared first, so later
     * resumes do nothing, and the reason reflects hasGivenValidConsent at that moment.
     */
    @Override
    public void onResume(){
        super.onResume();

        if(this.consentDialogShowing) {
            this.consentDialogShowing = false;

            proceedToNext(
                    GdprManager.hasGivenValidConsent() ?
                    "valid consent" : "invalid consent"
            );
        }
    }
}
