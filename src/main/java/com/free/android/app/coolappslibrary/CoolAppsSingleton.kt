/*
 * Holds the library's shared settings in one lazily created instance: background screenshot,
 * locale, application id, caching policy and finish callback. The Builder in RecommendationViewer
 * writes these fields through mGetInstance. openCoolApps can capture a view as the background
 * before starting CoolAppsActivity. Reload decisions combine the policy with the cache helper's
 * check.
 */
package com.free.android.app.coolappslibrary

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

import com.kobakei.ratethisapp.RateThisApp

import java.lang.ref.WeakReference
import java.util.Locale

class CoolAppsSingleton : RecommendationViewer {
    var backgroundImage: Bitmap? = null
    var locale: Locale = Locale.getDefault()
    var applicationId: String? = null
    var cachingPolicy = RecommendationViewer.CoolAppsCachingPolicy.REFRESH_EVERY_TIME_OPEN_APP
    var finishCallback: WeakReference<() -> Unit>? = null
    var isCached = false

    fun canCache(): Boolean {
        return cachingPolicy !=RecommendationViewer.CoolAppsCachingPolicy.ALWAYS_REFRESH
    }

    /**
     * Under REFRESH_ONLY_ONCE a reload happens only when the helper reports false; a null helper
     * yields null, which is not false, so no reload. Every other policy reloads.
     */
    fun shouldReloadData(cacheHelper: CoolAppsCacheHelper?): Boolean {
        return when (cachingPolicy) {
            RecommendationViewer.CoolAppsCachingPolicy.REFRESH_ONLY_ONCE -> cacheHelper?.checkCacheData() == false

            else -> true
        }
    }

    override fun openCoolApps(activity: Activity, backgroundView: View?) {
        backgroundView?.apply {     setViewAsBitmap(backgroundView)}
        val intent = Intent(activity, CoolAppsActivity::class.java)
        activity.startActivity(intent)
        activity.overridePendingTransition(0, R.anim.activity_fade_out_anim)
    }

    override fun showRateAppDialog(activity: Activity) {
        RateThisApp.init(RateThisApp.Config(2, 4))
        RateThisApp.onCreate(activity)

        if (!activity.isFinishing) {
            RateThisApp.showRateDialogIfNeeded(activity)
        }
    }

    fun setViewAsBitmap(view: View) {
        // A view that has not been laid out has zero size and is skipped, keeping any earlier
        // backgroundImage. Drawing errors are printed and ignored.
        if (view.height > 0 && view.width > 0) {
            try {
                val bitmap = Bitmap.createBitmap(
                    view.width, view.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                view.draw(canvas)

                this.backgroundImage = bitmap
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        var instance: CoolAppsSingleton? = null
        /**
         * Not synchronized. The first call creates and stores an instance, and Builder's init
         * resets it to null so a fresh one follows.
         */
        fun mGetInstance(): CoolAppsSingleton {
            return instance ?: CoolAppsSingleton().also {
                instance = it
            }
        }
    }
}
