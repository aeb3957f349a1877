package ads.tracking

import androidx.lifecycle.lifecycleScope
import app.firebase.FirebaseManager
import app.host.AdvertHost
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rb.n1_2

class TrackingHelperImpl : Registry,
    LifecycleManager.Task,
    LifecycleManager.Listener {

    val listeners = LinkedHashSet<Registry.TickListener>()

    var consentTask: Job? = null

    // The stored consent status only counts once the consent info has been updated
    val isTrackingAllowed
        get() = getConsentInformation().run {
            val isInfoUpdated = synchronized(d) { f }
            // Only statuses 1 and 3 allow tracking; any other value, including the default 0, does
            // not.
            when (if (!isInfoUpdated) 0 else a.b.getInt("consent_status", 0)) {
                1, 3 -> true
                else -> false
            }
        }

    override suspend fun onAppStart(host: AdvertHost): LifecycleManager.ActionState =
        host.run {
            updateConsentInfo(this)
            updateConsentFlags()
            when (isTrackingAllowed) {
                true -> LifecycleManager.ActionState.NoAction
                false -> LifecycleManager.ActionState.Display {
                    requestConsentInfoUpdate()
                    // Captured before the form so events are logged only when tracking was not
                    // already allowed.
                    val statusBefore = isTrackingAllowed
                    loadAndShowConsentFormIfRequired().also {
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
                    // Listeners hear only when the form leaves tracking allowed.
                    if (isTrackingAllowed) {
                        notifyListeners()
                    }
                }
            }
        }

    override fun onActivityCreate(host: AdvertHost) {
        when (isTrackingAllowed) {
            true -> return
            false -> host.lifecycleScope.launch {
            }
        }
    }

    fun updateConsentFlags() {
        val isConsentGiven = getConsentInformation().run {
            val isInfoUpdated = synchronized(d) { f }
            (if (!isInfoUpdated) 0 else a.b.getInt("consent_status", 0)) == 3
        }
        FirebaseManager.setUserProperty(
            isConsentGiven,
            "IsConsentGiven",
        )
        FirebaseManager.setUserProperty(
            getConsentInformation().a() == 3,
            "IsPrivacyRequired",
        )
    }

    fun notifyListeners() {
        // Flags are refreshed before listeners run.
        updateConsentFlags()
        // The set keeps registration order and drops duplicates, so each listener runs once.
        listeners.forEach(Registry.TickListener::onDone)
    }

    suspend fun requestTracking(host: AdvertHost) = host.run {
        loadAndShowConsentForm().also {
            // Notifies whatever the form returns.
            notifyListeners()
        }
    }

    suspend fun showPrivacyOptions(host: AdvertHost) = host.run {
        showPrivacyOptionsForm()
    }

    suspend fun updateConsentInfo(host: AdvertHost) {
        // Waits for an update already running so two never overlap, then re-checks before starting
        // another.
        consentTask?.join()
        if (isTrackingAllowed) {
            return
        }
        val task = host.lifecycleScope.launch {
            host.requestConsentInfoUpdate()
            if (isTrackingAllowed) {
                notifyListeners()
            }
        }
        consentTask = task
        task.join()
        // Cleared after the join so the next call starts a fresh update.
        consentTask = null
    }

    companion object {
        fun getConsentInformation(): n1_2 =
            rb.a_2.a(requireNotNull(LifecycleManagerImpl
                .instance)
                .appContext)
                .b()
    }
}
