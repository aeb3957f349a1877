/*
 * Tracks FragmentActivity instances as they are created and, each time the process comes to the
 * foreground, runs the bound app-start tasks on the first tracked activity. The constructor
 * registers this object for the Application's per-activity callbacks and as an observer of the
 * process lifecycle, so onActivityCreated fills createdActivities and onStart reads it. Tasks run
 * in one coroutine tied to that activity's lifecycleScope, highest priority first. A run is
 * skipped or stopped by the one-shot cancel flag, a still-alive previous run, entries in
 * cancellations, or the activity dropping below CREATED. App name, version and id are read once at
 * construction.
 */
package com.quanoria.android.apps.lifecycle.manager.lib.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.toJavaDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import observers.AtomicAttributes
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.ActionState
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.Listener
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager.Task

class LifecycleManagerImpl(application: Application) : LifecycleManager, Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {
    @JvmField val appContext: Context = application.applicationContext
    val context: Context get() = appContext
    private var appStartCanceled = false
    /** Set before a trip to the system settings, so that the return from there is no app start. */
    @JvmField var ignoreNextBackground = false
    /**
     * Uses the localized label resource when its id is nonzero, else the plain label text.
     */
    @JvmField val appName: String = if (appContext.applicationInfo.labelRes != 0) {
        appContext.getString(appContext.applicationInfo.labelRes)
    } else {
        appContext.applicationInfo.nonLocalizedLabel.toString()
    }
    /**
     * longVersionCode exists only from API 28 (P); older devices widen the int versionCode to
     * Long.
     */
    @JvmField val versionCode: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).longVersionCode
    } else {
        @Suppress("DEPRECATION")
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionCode.toLong()
    }
    /**
     * A failed package lookup yields null here instead of throwing.
     */
    @JvmField val versionName: String? = kotlin.runCatching {
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
    }.getOrNull()
    @JvmField val debuggable = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Construction throws IllegalArgumentException when the meta-data bundle or the APP_ID entry
     * is absent, or the lookup fails, since each of these paths leaves null for requireNotNull.
     */
    @JvmField val appId: String = requireNotNull(
        kotlin.runCatching {
            appContext.packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA).metaData.getString("com.quanoria.android.apps.lifecycle.manager.lib.android.APP_ID")
        }.getOrNull()
    )
    private var appStartJob: Job? = null
    /**
     * Weakly held activity of the current or latest app-start run. onStart refuses a new run while
     * this activity is at least CREATED, and the job's completion handler clears it.
     */
    private var appStartActivity: WeakReference<FragmentActivity>? = null

    @JvmField val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
    /**
     * The pair is the set element, so binding the same task with two different priorities stores
     * it twice. Iteration keeps insertion order.
     */
    private val appStartListeners = linkedSetOf<Pair<Task, LifecycleManager.Priority>>()
    private val activityListeners = linkedSetOf<Listener>()
    val listeners: MutableSet<Listener> get() = activityListeners

    private val createdActivities: AtomicAttributes<WeakReference<FragmentActivity>> =
        AtomicAttributes()

    /**
     * A non-empty result from cancellations.a() blocks both starting a run and continuing one
     * between tasks.
     */
    private val cancellations: AtomicAttributes<Any> = AtomicAttributes()
    @JvmField val pendingActivities: AtomicAttributes<WeakReference<Any>> = AtomicAttributes()

    init {
        // Both registrations are needed: activity callbacks feed the created-activity list, and
        // the process observer triggers onStart.
        application.registerActivityLifecycleCallbacks(this)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun bind(onAppStartListener: Task, priority: LifecycleManager.Priority) {
        // Bounds are inclusive, so 0.0 and 1.0 are accepted while 1.5 throws
        // IllegalArgumentException.
        require(priority.priority in 0.0..1.0) { "Priority has to be between 0 and 1" }
        appStartListeners.add(onAppStartListener to priority)
    }

    /**
     * Among the activity callbacks, only creation has a body; pause, start, resume, stop,
     * save-state and destroy do nothing.
     */
    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun createCondition(
        key: String,
        minTime: Duration?,
        minNumberOfCalls: Int?,
        sharedMinTime: Duration?,
        shared: Boolean
    ): ThrottleCondition {
        // All conditions share one private preferences file. Kotlin durations are converted to
        // java.time.Duration, and null limits pass through as null.
        return ThrottleCondition(
            appContext.getSharedPreferences(
                "lifecycle-lib-android",
                Context.MODE_PRIVATE
            ), key, minTime?.toJavaDuration(), minNumberOfCalls, sharedMinTime?.toJavaDuration(), shared
        )
    }

    /**
     * Returns the version name read at construction, which is null if that lookup failed.
     */
    override fun getKey(): String? {
        return versionName
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun getTimestamp(): Long {
        return versionCode
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun dispatch(onAppStartListener: Task) {
        // Removes every pair holding this task, whatever priority it was bound with. A task that
        // was never bound leaves the set unchanged.
        appStartListeners.removeAll { it.first == onAppStartListener }
    }

    override fun getState(): LifecycleOwner {
        return lifecycleOwner
    }

    override fun reset() {
        // Only sets a one-shot flag: the next onStart clears it and skips exactly that one app
        // start.
        appStartCanceled = true
    }

    override fun onStart(owner: LifecycleOwner) {
        // Turns the settings-return marker into the same one-shot cancellation, so a single
        // skipped start clears both flags.
        if (ignoreNextBackground) {
            ignoreNextBackground = false
            appStartCanceled = true
        }
        if (appStartCanceled) {
            appStartCanceled = false
            Log.d("halo_lifecycle_lib", "Not calling app start - next app start canceled")
            return
        }
        // This is the first tracked activity still reachable; it is null when none was created or
        // all were collected.
        val currentActivity = getFlow() ?: run {
            Log.d("halo_lifecycle_lib", "Not calling app start - no current activity")
            return
        }
        // Prevents overlapping runs while the previous run's activity is still alive. Completion
        // nulls appStartActivity, so a finished run does not block.
        if(appStartActivity?.get()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true) {
            Log.d("halo_lifecycle_lib", "Not calling app start - old app start still running ${appStartActivity?.get()}")
            return
        }
        if (cancellations.a().isNotEmpty()) {
            Log.d(
                "halo_lifecycle_lib",
                "Not calling app start cause its cancelled by lifecycles - ${cancellations.a()}"
            )
            return
        }
        // Destroying the activity cancels its lifecycleScope, and with it this run. The completion
        // handler below fires on normal end, on cancellation or on failure.
        appStartJob = currentActivity.lifecycleScope.launch {
            appStartActivity = WeakReference(currentActivity)
            // Set once a task returns a pending-result state. The sorted copy keeps bind order for
            // ties because sortedWith is stable: tasks A, B, C bound at 0.2, 0.8, 0.8 run as B, C,
            // A.
            var pendingDisplayed = false
            // Highest priority first
            for ((onAppStartListener, priority) in appStartListeners.sortedWith { o1, o2 ->
                o2.second.priority.compareTo(o1.second.priority)
            }) {
                // Rechecked before each task, since cancellations or the activity state can change
                // while earlier tasks ran or were suspended.
                if (cancellations.a().isNotEmpty()) {
                    Log.d(
                        "halo_lifecycle_lib",
                        "Not calling app start cause its cancelled by lifecycles - ${cancellations.a()}"
                    )
                    return@launch
                }

                if (!currentActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    Log.d("halo_lifecycle_lib", "Not calling app start cause activity is destroyed")
                    return@launch
                }
                // After a pending result was shown, only CallAfterPriority listeners still run
                if(priority is LifecycleManager.Priority.CallAfterPriority || !pendingDisplayed) {
                    val result = onAppStartListener.run(
                        currentActivity
                    )
                    Log.d(
                        "halo_lifecycle_lib",
                        "Running app start $onAppStartListener with result $result"
                    )
                    when (result) {
                        is ActionState.DisplayingData -> {
                            // Runs the display callback and leaves the loop, so no later task
                            // runs, including CallAfterPriority ones.
                            result.task()
                            break
                        }
                        is ActionState.DisplayingDataWithPendingResult -> {
                            pendingDisplayed = true
                            // If the task returns COROUTINE_SUSPENDED, the loop pauses until the
                            // task resumes the continuation; any other return value continues the
                            // loop at once. Without interception, the loop resumes on the thread
                            // that resumes the continuation.
                            suspendCoroutineUninterceptedOrReturn { result.task.invoke(it) }
                        }
                        is ActionState.NoAction -> {}
                    }
                }
            }
        }.also {
            it.invokeOnCompletion {
                Log.d("halo_lifecycle_lib", "Finished app start")
                appStartActivity = null
            }
        }
    }

    /**
     * True only when the application info carries FLAG_DEBUGGABLE.
     */
    override fun isRunning(): Boolean {
        return debuggable
    }

    /**
     * Returns the APP_ID meta-data value, which construction has already checked is non-null.
     */
    override fun getName(): String {
        return appId
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities that are not FragmentActivity are neither tracked nor passed to listeners.
        if (activity !is FragmentActivity) {
            return
        }
        // The lifecycle observer is added only when the add on createdActivities.v reports the
        // reference as new.
        if (createdActivities.v.add(activity.weakReference())) {
            activity.lifecycle.addObserver(createdActivities)
        }
        // Listeners run on every FragmentActivity creation, including recreation after a
        // configuration change.
        activityListeners.forEach { it.accept(activity) }
    }

    override fun getFlow(): FragmentActivity? {
        return getCreatedActivities().firstOrNull()
    }

    /**
     * Returns a fresh list each call, so callers may change it. Cleared weak references are
     * dropped.
     */
    fun getCreatedActivities(): ArrayList<FragmentActivity> = ArrayList(createdActivities.a().mapNotNull {
        it.get()
    })

    /**
     * Keeps the still-reachable entries of pendingActivities.a(), with duplicates collapsed by the
     * set.
     */
    private fun getPendingActivities(): Set<Any?> = ArrayList(pendingActivities.a().mapNotNull {
        it.get()
    }).toSet()

    private fun <T> T.weakReference() = WeakReference(this)

    companion object {
        @JvmField var instance: LifecycleManagerImpl? = null
        // Returns the first instance ever created; later calls ignore their application argument.
        fun init(application: Application): LifecycleManagerImpl {
            return if (instance == null) {
                LifecycleManagerImpl(application).also {
                    instance = it
                }
            } else instance!!
        }
    }
}
