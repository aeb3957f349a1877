// Stand-in for the consent store of the Google User Messaging Platform (not served here): consent
// is required until a consent form has been shown, then obtained; the choice is kept in
// SharedPreferences, and the privacy options entry point is required once the info is updated.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

final class StandInConsentInformation implements ConsentInformation {
    private static final String KEY_STATUS = "consent_status";
    final Context context;
    private final SharedPreferences preferences;
    private boolean updated;

    StandInConsentInformation(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                                         OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
        // The activity and parameters are ignored and failure is never reported; UMP can find
        // consent NOT_REQUIRED by region, but here an unknown status always becomes REQUIRED.
        post(() -> {
            synchronized (this) {
                updated = true;
                if (preferences.getInt(KEY_STATUS, ConsentStatus.UNKNOWN) == ConsentStatus.UNKNOWN) {
                    preferences.edit().putInt(KEY_STATUS, ConsentStatus.REQUIRED).apply();
                }
            }
            onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess();
        });
    }

    @Override
    public synchronized int getConsentStatus() {
        return preferences.getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
    }

    @Override
    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
    }

    @Override
    public synchronized int getPrivacyOptionsRequirementStatus() {
        // REQUIRED after any update in this stub, whatever the region, unlike UMP.
        return updated ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
    }

    @Override
    public synchronized boolean isConsentFormAvailable() {
        return updated;
    }

    @Override
    public synchronized void reset() {
        updated = false;
        preferences.edit().clear().apply();
    }

    /** What the form records when the user consents: the status, and the TCF purpose consents. */
    synchronized void giveConsent() {
        preferences.edit().putInt(KEY_STATUS, ConsentStatus.OBTAINED).apply();
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putInt("IABTCF_gdprApplies", 1)
                .putString("IABTCF_PurposeConsents", "11111111111")
                .apply();
    }
}
