/*
 * Can only be built through Builder, because the constructor is private. Each
 * checkConsentInformation call starts a fresh request and answers through the callback once.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** Asks the User Messaging Platform for the consent status and reports it to a callback. */
public class ConsentSDK {
    public interface ConsentCallback {
        /**
         * isConsentStatus carries a ConsentInformation.ConsentStatus value.
         */
        void onResult(boolean isRequestLocationInEeaOrUnknown, int isConsentStatus, FormError formError);
    }

    private final Activity activity;

    private ConsentSDK(Activity activity) {
        this.activity = activity;
    }

    public void checkConsentInformation(ConsentCallback callback) {
        ConsentInformation info = UserMessagingPlatform.getConsentInformation(activity);
        // Both success and failure report. On failure formError is set, and the flag and status
        // are whatever ConsentInformation already holds at that moment.
        info.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> callback.onResult(inEeaOrUnknown(info), info.getConsentStatus(), null),
                formError -> callback.onResult(inEeaOrUnknown(info), info.getConsentStatus(), formError));
    }

    /** Consent is asked for where the user is in the EEA, or where that is not yet known. */
    private static boolean inEeaOrUnknown(ConsentInformation info) {
        // Any status other than NOT_REQUIRED, including UNKNOWN, counts as true.
        return info.getConsentStatus() != ConsentInformation.ConsentStatus.NOT_REQUIRED;
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public ConsentSDK build() {
            return new ConsentSDK(activity);
        }
    }
}
