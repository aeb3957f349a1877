/*
 * A debug-log helper for ad outcomes: it only writes log lines and changes nothing else.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdError

/** Logs how an ad load or show ended, under the ad layer's log tag. */
object AdResultReporter {
    @JvmStatic
    fun reportAdResult(format: String, doNotify: Boolean, adError: AdError?, isActive: Boolean?) {
        // A null adError counts as success; doNotify appears only in the failure line.
        if (adError == null) {
            Log.d("halo_ads_lib", "$format finished, rewarded=$isActive")
        } else {
            Log.d("halo_ads_lib", "$format failed: $adError (notify=$doNotify, rewarded=$isActive)")
        }
    }
}
