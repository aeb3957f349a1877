/*
 * Declares the rewarded-ad operations: preloading, showing with a result callback, key checks and
 * lock queries.
 */
package com.quanoria.android.apps.ads.rewarded

interface RewardedController {

    fun showRewardedAdd(callback: (Boolean) -> Unit)

    fun checkRewarded(key: String?, callback: (Boolean) -> Unit)

    fun preloadAd()

    fun isRewardedLocked(key: String?): Boolean

}
