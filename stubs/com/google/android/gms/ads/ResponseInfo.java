// Stand-in for com.google.android.gms.ads.ResponseInfo of the Google Mobile Ads SDK (not served
// here): only the type a LoadAdError is built with.
package com.google.android.gms.ads;

/**
 * Empty here, unlike the SDK's class, which reports the response ID and adapter details.
 */
public final class ResponseInfo {
    private ResponseInfo() {
    }
}
