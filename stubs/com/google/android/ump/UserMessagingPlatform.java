// Stand-in for com.google.android.ump.UserMessagingPlatform of the Google User Messaging Platform
// (UMP consent SDK, not served here): the consent form and the privacy options form show and are
// dismissed at once, the user's choice being consent.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static StandInConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // One store per application, so a new application (a new test) starts from its own preferences.
        if (consentInformation == null || consentInformation.context != application) {
            consentInformation = new StandInConsentInformation(application);
        }
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        StandInConsentInformation information = (StandInConsentInformation) getConsentInformation(context);
        // Nothing is downloaded, unlike UMP; loading succeeds whenever the consent info has been
        // updated.
        StandInConsentInformation.post(() -> {
            if (!information.isConsentFormAvailable()) {
                failureListener.onConsentFormLoadFailure(new FormError(FormError.ErrorCode.INTERNAL_ERROR, "No available form can be built."));
            } else {
                successListener.onConsentFormLoadSuccess(new ConsentForm(information));
            }
        });
    }

    /** Shows the consent form when consent is required; the listener is called once it is dismissed. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        StandInConsentInformation information = (StandInConsentInformation) getConsentInformation(activity);
        if (information.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            new ConsentForm(information).show(activity, listener);
        } else {
            StandInConsentInformation.post(() -> listener.onConsentFormDismissed(null));
        }
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        StandInConsentInformation information = (StandInConsentInformation) getConsentInformation(activity);
        if (information.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            StandInConsentInformation.post(() -> listener.onConsentFormDismissed(
                    new FormError(FormError.ErrorCode.INVALID_OPERATION, "Privacy options form is not required.")));
        } else {
            // Unlike UMP's privacy options form, where the user can change or withdraw consent,
            // this records consent again.
            new ConsentForm(information).show(activity, listener);
        }
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
