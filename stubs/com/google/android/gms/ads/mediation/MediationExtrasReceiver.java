// Stand-in for com.google.android.gms.ads.mediation.MediationExtrasReceiver of the Google Mobile
// Ads SDK (not served here): the key type of AdRequest network extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
