// Stand-in for com.google.android.ump.ConsentForm of the Google User Messaging Platform (not served
// here): showing it records the user's consent, then it is dismissed.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {
    private final StandInConsentInformation information;

    ConsentForm(StandInConsentInformation information) {
        this.information = information;
    }

    /**
     * No form appears, unlike UMP; the activity is ignored and consent is recorded.
     */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        StandInConsentInformation.post(() -> {
            information.giveConsent();
            listener.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
