/*
 * Lifecycle contract for a banner: load into a container, then pass on pause, resume and destroy.
 */
package com.quanoria.android.apps.ads.banner

import android.view.ViewGroup

interface BannerController {
    fun loadBanner(adContainer: ViewGroup)
    fun onPause()
    fun onResume()
    fun onDestroy()
    fun hideAds()
}
