/*
 * Applies an OrientationMode to the activity's requestedOrientation after a 200 ms delay, and a
 * newer request cancels a pending one. The helper registers itself as a lifecycle observer when it
 * is built. On destroy it cancels the pending update, removes its activity's entry from the shared
 * instances map and unregisters. The two small-screen modes lock orientation only when the
 * screen's size class is below large.
 */
package app.navigation

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.FragmentActivity as AdvertHost
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class OrientationHelper(private val activity: AdvertHost) : DefaultLifecycleObserver {

    /**
     * Holds the pending delayed orientation write and is replaced on each updateOrientation call.
     */
    private var updateJob: Job? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Calls made within 200 ms collapse to the last one, because the previous job is cancelled
     * before the new launch. lifecycleScope also ends the job when the activity is destroyed.
     */
    fun updateOrientation(orientationMode: OrientationMode) {
        updateJob?.cancel()
        updateJob = activity.lifecycleScope.launch {
            delay(200.milliseconds)
            // Large screens and up keep the orientation unlocked in the *_AUTO modes.
            activity.requestedOrientation = when (orientationMode) {
                OrientationMode.Unlocked -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                OrientationMode.Portrait -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                OrientationMode.Landscape -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                OrientationMode.SmallScreenPortrait -> {
                    // The mask keeps only the size bits of screenLayout. A large or xlarge class
                    // stays unspecified, while small, normal or undefined (0) falls below large
                    // and locks to portrait.
                    if ((activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }

                OrientationMode.SmallScreenLandscape -> {
                    // Same size test as the portrait case, here locking to landscape on screens
                    // below large.
                    if ((activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    /**
     * The pending write is cancelled first so it cannot set the orientation of a destroyed
     * activity. Removing the map entry stops the map from holding this activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        updateJob?.cancel()
        instances.remove(activity)
        activity.lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    companion object {
        /**
         * Shared across the process and keyed by activity. The LinkedHashMap keeps insertion
         * order, and onDestroy removes the entry for its own activity.
         */
        @JvmField val instances = LinkedHashMap<AdvertHost, OrientationHelper>()
    }
}
