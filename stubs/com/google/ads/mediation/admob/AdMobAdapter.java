// Stand-in for com.google.ads.mediation.admob.AdMobAdapter of the Google Mobile Ads SDK (not served
// here): the key under which AdMob network extras (e.g. "collapsible") are added to an AdRequest.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

/**
 * Empty here, unlike the SDK's adapter class.
 */
public final class AdMobAdapter implements MediationExtrasReceiver {
}
