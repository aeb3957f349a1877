/*
 * Collects session context in memory and turns it into a plain-text issue report, which it then
 * uploads. Callers append screens and events and set user properties. buildReport reads all of
 * these together with app, device, Firebase and permission details, and generateIssueId builds the
 * report and uploads it. Both calls reach LifecycleManagerImpl.instance, which must already exist.
 */
package app.firebase

import android.Manifest
import android.content.Context
import android.os.Build
import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps what an issue report tells about the session (screens, actions, user properties) and
 * uploads the report, whose id names the issue.
 */
internal class AnalyticsHelper {
    val loggedEvents = mutableListOf<String>()
    /**
     * Written into the report in the order added and joined by " > ", so Front then Saved reads
     * "Front > Saved".
     */
    val screenHistory = mutableListOf<String>()
    /**
     * Sorted by key, so user properties appear alphabetically in the report; storing the same id
     * again replaces its value.
     */
    private val userProperties = sortedMapOf<String, String>()

    /**
     * Throws IllegalArgumentException while LifecycleManagerImpl has no instance.
     */
    val context: Context
        get() = requireNotNull(LifecycleManagerImpl.instance).appContext

    fun storeUserProperty(id: String, value: String) {
        userProperties[id] = value
    }

    /** Uploads the report and gives the id it was stored under; a failed upload is a failure. */
    suspend fun generateIssueId(
        e: Throwable?,
        userDataProviders: Collection<FirebaseManager.UserDataProvider>
    ): Result<String> = runCatching {
        // Any throw while building, including a missing lifecycle instance, is caught by
        // runCatching and returned as a failure.
        val report = buildReport(e, userDataProviders)
        // The upload blocks on the network, which Android forbids on the main thread.
        withContext(Dispatchers.IO) { uploadDataTask(report) }
    }.onFailure { Log.d("halo_firebase_lib", it.toString(), it) }

    suspend fun buildReport(e: Throwable?, userDataProviders: Collection<FirebaseManager.UserDataProvider>): String {
        val app = requireNotNull(LifecycleManagerImpl.instance)
        val lines = mutableListOf<Pair<String, Any?>>(
            "AppName" to app.appName,
            "AppId" to app.appId,
            "PackagedName" to context.packageName,
            "Version" to "${app.versionName} (${app.versionCode})",
            "Manufacturer" to Build.MANUFACTURER,
            "Brand" to Build.BRAND,
            "Device" to Build.MODEL,
            "System" to "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})",
            "Locale" to Locale.getDefault().toString(),
            "FirebaseUserId" to context.getPreferences().getString("FirebaseIdV1", null),
            "RemoteConfigId" to FirebaseManager.DefaultHolder.manager.userId,
            "RemoteConfigKeys" to FirebaseManager.DefaultHolder.manager.keys.sorted().toString(),
            "DidCrashOnPreviousExecution" to Firebase.crashlytics.didCrashOnPreviousExecution(),
            "HasFineLocationPermission" to context.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION),
            "HasCoarseLocationPermission" to context.hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION),
            "ScreenSequence" to screenHistory.joinToString(" > "),
            "ActionSequence" to loggedEvents.joinToString(" > ")
        )
        // The fixed fields come first, then the user properties, then each provider's pairs in
        // collection order, and the stack trace last when one is given.
        userProperties.forEach { (key, value) -> lines += key to value }
        userDataProviders.forEach { provider -> provider.getUserData().forEach { lines += it.first to it.second } }
        if (e != null) lines += "Exception" to Log.getStackTraceString(e)
        // Each pair becomes one "key: value" line, and a null value prints as "null".
        return lines.joinToString("\n") { (key, value) -> "$key: $value" }
    }
}
