package app.firebase

import androidx.fragment.app.FragmentActivity as AdvertHost
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.net.URL
import java.util.UUID
import kotlin.time.Duration.Companion.seconds

class FirebaseManagerImpl : FirebaseManager, DefaultLifecycleObserver {
	companion object {

		fun getRemoteConfig() = Firebase.remoteConfig
		
		fun getCrashlytics() = Firebase.crashlytics
		
		/**
		 * Any failure is recorded to Crashlytics and logged but never rethrown, so the pending
		 * task finishes even when the services dialog fails.
		 */
		suspend fun ensureGooglePlayServices(manager: FirebaseManagerImpl, host: AdvertHost) {
			try {
				GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(host).await()
			} catch (e: Throwable) {
				manager.recordException(e, emptyMap())
				Log.d("halo_firebase_lib", e.toString(), e)
			}
		}
	}
	
	private val supportEmail = "info@support.example"
	internal val analyticsHelper = AnalyticsHelper()
	private val remoteConfigState = UserDataSettingsStore()
	private val screenNames = mutableMapOf<LifecycleOwner, String>()
	private val userDataProviders = mutableSetOf<FirebaseManager.UserDataProvider>()
	private val remoteConfigListeners = mutableSetOf<FirebaseManager.RemoteConfigChangeListener>()
	
	init {
		//Task to handle Google Play Services
		val googleServicesHandler = GoogleServicesHandler(this)
		
		//Tasks to handle Firebase ID
		//Retrieve/fetch firebase id from preferences
		val firebaseId = (context.getPreferences().getString("FirebaseIdV1", null).also {
			remoteConfigState.setAnalyticsEnabled(it == null)
		} ?: run {
			//Generate new id on scratch
			val newValue = UUID.randomUUID().toString()
			
			//And persist it
			context.getPreferences().edit(commit = true) {
				putString("FirebaseIdV1", newValue)
			}
			
			newValue
		}).also {
			//Make sure outcome is reflected in crashlytics
			getCrashlytics().setUserId(it)
		}
		//And set actual value in analytics
		Firebase.analytics.setUserId(firebaseId)
		
		requireNotNull(LifecycleManagerImpl.instance).let {
			it.bind(googleServicesHandler, LifecycleManager.Priority.CallIfNoMoreImportant(0.99))
			
			//Launch startup work in background
			it.lifecycleOwner.lifecycleScope.launch {
				// Startup work runs in the lifecycle owner's scope and is cancelled with it.
				StartupCoroutine(it, this@FirebaseManagerImpl)
			}
		}
	}
	
	override fun setScreenName(screenName: String, lifecycleOwner: LifecycleOwner) {
		//Make sure we detect owner state changes
		lifecycleOwner.lifecycle.addObserver(this)
		
		//Update last known screen name
		screenNames[lifecycleOwner] = screenName
		
		//If the owner is currently resumed, log the change directly
		if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
			logScreenView(screenName)
		}
	}
	
	/**
	 * Listeners and stored properties change only when fetchAndActivate reports true. A failure or
	 * false leaves them untouched. The Result is returned as is.
	 */
	suspend fun updateRemoteConfigIfNeeded() = fetchAndActivateRemoteConfig().also {
		//Update remote config state if anything has changed
		if (it.getOrNull() == true) {
			//Update local store state
			remoteConfigState.loggedUserProperties = UserPropertyLoader.loadLoggedUserProperties()
			remoteConfigState.syncWithAnalytics()
			
			//Notify listeners
			remoteConfigListeners.forEach {
				it.onRemoteConfigChanged()
			}
		}
	}
	
	override suspend fun generateIssueId(e: Throwable?) =
		analyticsHelper.generateIssueId(e, userDataProviders)
	
	override fun createIntent(id: String?) = Intent().apply {
		action = Intent.ACTION_SENDTO
		data = Uri.parse("mailto:") // only email apps should handle this
		putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
		// A null id is formatted as the text "null" in both subject and body.
		putExtra(Intent.EXTRA_SUBJECT, "${analyticsHelper.context.getString(R.string.helloDevelopers)} $id")
		
		val helloStr = "\n\n" +
				"${analyticsHelper.context.getString(R.string.contactUsText1)}: ${requireNotNull(LifecycleManagerImpl.instance).appName}\n" +
				"${analyticsHelper.context.getString(R.string.contactUsText2)}: ${requireNotNull(LifecycleManagerImpl.instance).let { "${it.versionName} (${it.versionCode})" }}\n" +
				"${analyticsHelper.context.getString(R.string.contactUsText3)}: ${Build.MANUFACTURER} ${Build.MODEL}\n" +
				"${analyticsHelper.context.getString(R.string.contactUsText4)}: Android ${Build.VERSION.RELEASE}\n" +
				"${analyticsHelper.context.getString(R.string.issueId)}: $id\n"
		putExtra(Intent.EXTRA_TEXT, helloStr)
	}.let {
		//Create the default chooser
		Intent.createChooser(it, analyticsHelper.context.getString(R.string.chooser))
	}
	
	override fun setUserDataProvider(userDataProvider: FirebaseManager.UserDataProvider) {
		//Just append your reference
		userDataProviders += userDataProvider
	}
	
	override fun getKeys(): Set<String> {
		return getRemoteConfig().all.keys
	}
	
	/**
	 * A blank or whitespace-only value becomes null. For example, "  " gives null, the same as a
	 * missing key.
	 */
	override fun getValue(key: String) = getRemoteConfig()
		.getValue(key).asString().trim().ifBlank { null }
	
	override fun getUserId() = FirebaseManager.DefaultHolder.manager.getValue("remoteConfigId")
	
	override fun logEvent(id: String, params: Map<String, String>) {
		//Track known event id
		analyticsHelper.loggedEvents += id
		
		//Pass to analytics, name limited to 40 and values to 36 characters
		Firebase.analytics.logEvent(
			"M$id".let { if (it.length > 40) it.substring(0..39) else it },
			Bundle().apply {
				params.forEach {
					putString(
						it.key,
						it.value.let { value -> if (value.length > 36) value.substring(0..35) else value }
					)
				}
			}
		)
	}
	
	override fun setUserProperty(value: Any?, id: String) {
		//Get the actual value
		val valueStr = value.toString()
		
		//Set remote config value
		remoteConfigState.storeValue(id, valueStr)
		
		//And user data
		analyticsHelper.storeUserProperty(id, valueStr)
	}
	
	override fun onPause(owner: LifecycleOwner) {
		//Get the first (active) screen
		val activeKey = screenNames.keys.firstOrNull {
			it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
		}
		
		//Pass it to logging
		logScreenView(activeKey?.let { screenNames[it] })
	}
	
	override fun isCollectionEnabled() = getCrashlytics().didCrashOnPreviousExecution()
	
	override fun setRemoteConfigListener(listener: FirebaseManager.RemoteConfigChangeListener) {
		//Just add it to set
		remoteConfigListeners += listener
	}
	
	override fun recordException(e: Throwable, additionalData: Map<String, String>) {
		//Pass additional data
		getCrashlytics().setCustomKeys {
			additionalData.forEach {
				key(
					it.key,
					it.value
				)
			}
		}
		//And record the issue
		getCrashlytics().recordException(e)
	}
	
	override fun getFirebaseId(): String =
		requireNotNull(context.getPreferences().getString("FirebaseIdV1", null))
	
	val context: Context
		get() = requireNotNull(LifecycleManagerImpl.instance).appContext
	
	private suspend fun fetchAndActivateRemoteConfig() = kotlin.runCatching {
		//Check network connectivity by pinging google
		URL("https://www.google.com/").ping(5.seconds).getOrThrow()
		
		getRemoteConfig().fetchAndActivate().await()
	}
	
	private fun logScreenView(screenName: String?) {
		//Log screen name, if known
		if (screenName != null) {
			Log.d("halo_firebase_lib", "Logging screen view $screenName")
			analyticsHelper.screenHistory.apply {
				//Skip consecutive duplicates
				if (lastOrNull() != screenName) {
					add(screenName)
				}
			}
		}
		
		//Send regardless and create correct bundle
		Firebase.analytics.run {
			logEvent(
				FirebaseAnalytics.Event.SCREEN_VIEW,
				Bundle().apply {
					putString(
						FirebaseAnalytics.Param.SCREEN_NAME,
						"M$screenName".let { if (it.length > 36) it.substring(0..35) else it }
					)
				}
			)
		}
	}
	
	override fun onDestroy(owner: LifecycleOwner) {
		//Remove last known screen name
		screenNames.remove(owner)
	}
	
	override fun onResume(owner: LifecycleOwner) {
		//Log new screen view
		logScreenView(screenNames.getValue(owner))
	}
}
