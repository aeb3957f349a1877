/*
 * Declares the library's entry point and a Builder that configures it. Creating a Builder discards
 * the shared CoolAppsSingleton and the held callback. Each setter then writes straight into the
 * fresh shared instance, and build returns that same instance. cacheData may start a background
 * GET whose parsed list is used to prefetch app images through Picasso.
 */
package com.free.android.app.coolappslibrary

import android.app.Activity
import android.graphics.Bitmap
import android.os.AsyncTask
import android.view.View

import com.squareup.picasso.Picasso

import java.lang.ref.WeakReference
import java.util.Locale

interface RecommendationViewer {
    enum class CoolAppsCachingPolicy {
        REFRESH_EVERY_TIME_OPEN_APP, REFRESH_ONLY_ONCE, ALWAYS_REFRESH
    }

    fun openCoolApps(context: Activity, backgroundView: View? = null)
    fun showRateAppDialog(activity: Activity)

    class Builder {
        // Resetting here keeps settings from an earlier Builder from carrying over; the next
        // mGetInstance call creates a new instance.
        init {
            CoolAppsSingleton.instance = null
            heldFinishCallback = null
        }

        fun setbackgroundImage(backgroundImage: Bitmap): Builder {
            CoolAppsSingleton.mGetInstance().backgroundImage = backgroundImage
            return this
        }

        fun setApplicationId(applicationId: String): Builder {
            CoolAppsSingleton.mGetInstance().applicationId = applicationId
            return this
        }

        fun setLocale(locale: Locale): Builder {
            CoolAppsSingleton.mGetInstance().locale = locale
            return this
        }

        fun setCachingPolicy(coolAppsCachingPolicy: CoolAppsCachingPolicy): Builder {
            CoolAppsSingleton.mGetInstance().cachingPolicy = coolAppsCachingPolicy
            return this
        }

        fun setFinishCallback(finishCallback: () -> Unit): Builder {
            CoolAppsSingleton.mGetInstance().apply {
                // Held weakly here; a strong reference is kept alongside so the lambda lives as
                // long as the shared instance.
                heldFinishCallback = finishCallback
                this.finishCallback = WeakReference(finishCallback)
            }
            return this
        }

        fun setBackgroundScreenshot(view: View): Builder {
            // Posted to the view's queue so the capture runs later, giving layout a chance to set
            // the non-zero size that setViewAsBitmap requires.
            view.post {
                CoolAppsSingleton.mGetInstance().setViewAsBitmap(view)
            }

            return this
        }

        fun cacheData(context: Activity): Builder {
            var connector = CoolAppsJsonParser(CoolAppsSingleton.mGetInstance())
            var caching = CoolAppsCacheHelper(context)
            // The fetch starts only when the policy asks for a reload, isNetworkAvailable returns
            // true and isCached is still false. Otherwise the Builder is returned unchanged.
            if (CoolAppsSingleton.mGetInstance().shouldReloadData(caching) &&
                connector.isNetworkAvailable(context) && !CoolAppsSingleton.mGetInstance().isCached) {

                val getData = CoolAppsOnlineConnector("GET",
                    {
                        connector.parseWholeList(
                            caching,
                            it,
                            {
                                // Each entry's imagePath becomes an https URI and is fetched into
                                // Picasso's cache without being displayed.
                                it.forEach {
                                    Picasso.get().load(CoolAppsPathFactory.getImagePath(it.imagePath)).fetch()
                                }
                            },
                            {
                            })
                    })
                // The thread pool executor lets this task run alongside other AsyncTasks. The URL
                // and the domain and language parts are passed as separate task arguments.
                getData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    "https://catalog.example/apps",
                    "domain=" + CoolAppsSingleton.mGetInstance().applicationId,
                    "language=" + CoolAppsSingleton.mGetInstance().locale.language
                )
            }
            return this
        }

        fun build(): RecommendationViewer = CoolAppsSingleton.mGetInstance()

        companion object {
            // Cleared by each new Builder, which lets the previous finish lambda be collected.
            private var heldFinishCallback: (() -> Unit)? = null
        }
    }
}
