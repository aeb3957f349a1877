/*
 * Gates content behind a rewarded advert, with a one-day unlock stored in the default shared
 * preferences. Each key gets two longs: the unlock expiry and the moment of unlocking. A null key
 * falls back to the base key. initLockedAvert checks isLocked. It then either reports that no
 * dialog is needed or asks the user to watch an advert through RewardedControllerImpl.
 */
package com.quanoria.android.apps.ads.helpers

import android.app.Activity
import android.app.AlertDialog
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.quanoria.android.apps.ads.R
import com.quanoria.android.apps.ads.application.Keys
import com.quanoria.android.apps.ads.application.mShow
import com.quanoria.android.apps.ads.rewarded.RewardedControllerImpl

class LockedHelper(private val activity: Activity, private val rewardedControllerImpl: RewardedControllerImpl) {

    private val baseKey = "rewardedKey"
    private val lockedDateKey = "lockedDateKeyInt"
    private val currentDateKey = "currentDateKeyInt"

    // Unlocks for one day and remembers the unlock time.
    fun unlock(key: String?) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(activity)
        var uniqueKey = if (key != null) key else baseKey
        // 86400000 ms is 24 hours, so unlocking at time T stores expiry T+86400000 and unlock time
        // T.
        sharedPref.edit().putLong(uniqueKey + lockedDateKey, System.currentTimeMillis() + 86400000).apply()
        uniqueKey = if (key == null) baseKey else key
        sharedPref.edit().putLong(uniqueKey + currentDateKey, System.currentTimeMillis()).apply()
        Toast.makeText(activity, R.string.unlockedLocked, Toast.LENGTH_SHORT).show()
    }

    // Locked unless an unlock is still valid and the clock was not set back before the unlock time.
    fun isLocked(key: String?): Boolean {
        if (Keys.mode == 2) {
            return false
        }
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(activity)
        val uniqueKey = if (key != null) key else baseKey
        val t = sharedPref.getLong(uniqueKey + lockedDateKey, 0)
        val clock = sharedPref.getLong((if (key == null) baseKey else key) + currentDateKey, 0)
        val currentTime = System.currentTimeMillis()
        // Example: after an unlock at T, a check at T+1000 gives false. If the clock is moved back
        // to T-5, the stored clock exceeds currentTime, so the result is true. Missing values read
        // as 0 and also lock.
        return currentTime > t || clock > currentTime || t == 0L || clock == 0L
    }

    fun initLockedAvert(key: String?, callback: (needDialogDisplay: Boolean) -> Unit) {
        if (!isLocked(key)) {
            callback(false)
            return
        }
        var clickedPositiveButton = false
        val alertDialog = AlertDialog.Builder(activity).setMessage(R.string.swatchAdvertDesc).setPositiveButton(R.string.watchAdvert) { di, i ->
            clickedPositiveButton = true
            // The same callback goes to the rewarded controller, which decides what to report
            // after the advert.
            rewardedControllerImpl.showRewardedAdd(callback)
        }.setNegativeButton(R.string.cancel) { dI, i -> }.create()
        // Dismiss also fires after the positive button, so the flag limits callback(true) to
        // cancel, back or outside dismissal.
        alertDialog.setOnDismissListener {
            if (!clickedPositiveButton) callback(true)
        }
        alertDialog.mShow(activity)
    }


}
