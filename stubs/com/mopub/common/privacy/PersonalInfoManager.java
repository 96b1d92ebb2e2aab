// Stand-in for MoPub's PersonalInfoManager (discontinued, not served here): consent state with no consent dialog to offer.
package com.mopub.common.privacy;

import android.os.Handler;
import android.os.Looper;

import com.mopub.mobileads.MoPubErrorCode;

public class PersonalInfoManager {
    private boolean gdprApplies;

    public boolean gdprApplies() {
        return gdprApplies;
    }

    public void forceGdprApplies() {
        gdprApplies = true;
    }

    public ConsentStatus getPersonalInfoConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }

    /** The stand-in has no consent dialog, so none is ever needed. */
    public boolean shouldShowConsentDialog() {
        return false;
    }

    public boolean isConsentDialogReady() {
        return false;
    }

    /** Fails later on the main thread: there is no dialog to load. */
    public void loadConsentDialog(ConsentDialogListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onConsentDialogLoadFailed(MoPubErrorCode.INTERNAL_ERROR));
        }
    }

    public boolean showConsentDialog() {
        return false;
    }

    public void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
        // The status never changes here, so the listener is never called.
    }
}
