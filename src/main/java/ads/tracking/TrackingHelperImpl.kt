/*
 * Decides whether ad tracking is allowed from the consent status that the UMP consent information
 * reports. As a lifecycle task, run refreshes that information and copies two consent flags into
 * Firebase user properties. If tracking is still not allowed, it returns a pending action that
 * refreshes again, shows the consent form when required, logs the outcome and notifies listeners.
 * updateConsentInfo lets only one refresh run at a time through consentTask, and notifyListeners
 * re-syncs the Firebase flags before it calls onDone on each listener.
 */
package ads.tracking

import androidx.lifecycle.lifecycleScope
import app.firebase.FirebaseManager
import androidx.fragment.app.FragmentActivity as AdvertHost
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class TrackingHelperImpl : Registry,
    LifecycleManager.Task,
    LifecycleManager.Listener {

    /**
     * Keeps registration order and ignores a listener added twice, so notifyListeners calls each
     * registered listener once, in the order they were added.
     */
    val listeners = LinkedHashSet<Registry.TickListener>()

    /**
     * Holds the refresh that updateConsentInfo is running, so a later caller joins it rather than
     * starting a second one; it is null when no refresh is running.
     */
    var consentTask: Job? = null

    // The stored consent status only counts once the consent info has been updated
    override val isTrackingAllowed
        get() = getConsentInformation().run {
            // Status values 1 and 3 give true; any other value, such as 0 or 2, gives false.
            when (consentStatus) {
                1, 3 -> true
                else -> false
            }
        }

    override suspend fun run(host: AdvertHost): LifecycleManager.ActionState =
        host.run {
            // Suspends until the refresh finishes, so the isTrackingAllowed check below reads the
            // updated status.
            updateConsentInfo(this)
            updateConsentFlags()
            when (isTrackingAllowed) {
                true -> LifecycleManager.ActionState.NoAction.INSTANCE
                // This block does not run now, only when the pending result is consumed, so it
                // re-reads the status at that later time.
                false -> LifecycleManager.ActionState.DisplayingDataWithPendingResult(suspend {
                    requestConsentInfoUpdate(host)
                    // Read before the form is shown, so the two events are logged only when
                    // tracking was not already allowed.
                    val statusBefore = isTrackingAllowed
                    loadAndShowConsentFormIfRequired(host).also {
                        if (it.isSuccess) {
                            if (!statusBefore) {
                                FirebaseManager.logSimpleEvent("ShowAdsTracking")
                            }
                        }

                        if (it.isFailure &&
                            !statusBefore
                        ) {
                            FirebaseManager.logSimpleEvent("FailedShowAdsTracking")
                        }
                    }
                    // Listeners are told only if tracking is allowed once the form has finished.
                    if (isTrackingAllowed) {
                        notifyListeners()
                    }
                } as (Continuation<Unit>) -> Any?)
            }
        }

    override fun accept(host: AdvertHost) {
        when (isTrackingAllowed) {
            true -> return
            false -> host.lifecycleScope.launch {
            }
        }
    }

    fun updateConsentFlags() {
        val isConsentGiven = getConsentInformation().run {
            consentStatus == ConsentInformation.ConsentStatus.OBTAINED
        }
        // The value comes first and the property name second.
        FirebaseManager.DefaultHolder.manager.setUserProperty(
            isConsentGiven,
            "IsConsentGiven",
        )
        FirebaseManager.DefaultHolder.manager.setUserProperty(
            getConsentInformation().privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED,
            "IsPrivacyRequired",
        )
    }

    override fun canRequestAds() = getConsentInformation().canRequestAds()

    fun notifyListeners() {
        updateConsentFlags()
        listeners.forEach(Registry.TickListener::onDone)
    }

    /**
     * Listeners are notified whatever the form returns, and that result is passed on to the
     * caller.
     */
    suspend fun requestTracking(host: AdvertHost) = host.run {
        loadAndShowConsentForm(host).also {
            notifyListeners()
        }
    }

    suspend fun showPrivacyOptions(host: AdvertHost) = host.run {
        showPrivacyOptionsForm(host)
    }

    suspend fun updateConsentInfo(host: AdvertHost) {
        // Waits for any refresh already running; if it made tracking allowed, no second request is
        // sent.
        consentTask?.join()
        if (isTrackingAllowed) {
            return
        }
        val task = host.lifecycleScope.launch {
            requestConsentInfoUpdate(host)
            if (isTrackingAllowed) {
                notifyListeners()
            }
        }
        // Set only while the task runs and cleared after join, so concurrent callers find either
        // the running job or null.
        consentTask = task
        task.join()
        consentTask = null
    }

    companion object {
        /**
         * Fetches the consent information on every call; requireNotNull throws if
         * LifecycleManagerImpl.instance is null, so that instance must exist before any consent
         * check.
         */
        @JvmStatic
        fun getConsentInformation(): ConsentInformation =
            UserMessagingPlatform.getConsentInformation(requireNotNull(LifecycleManagerImpl
                .instance)
                .appContext)
    }
}
