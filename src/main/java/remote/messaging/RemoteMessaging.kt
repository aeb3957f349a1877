/*
 * Decides whether to cover the current activity with a full-screen update screen or a
 * remote-config message, and opens it. Construction registers for remote-config changes and reruns
 * checkMessages each time the app's lifecycle owner reaches STARTED. The check tests the required
 * version first, then parses the message JSON, and records shown ids under "shownIds" in
 * MessageStorage preferences. Opened screens carry the "rmActivity" extra, which the check reads
 * to avoid stacking screens.
 */
package remote.messaging

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.firebase.FirebaseManager
import app.remotemessage.RemoteMessageFragment
import app.update.UpdateAppFragment
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import message.MessageConfig
import message.MessageResult
import store.MessageStorage
import androidx.fragment.app.FragmentActivity as AdvertHost

class RemoteMessaging : FirebaseManager.RemoteConfigChangeListener {

    val storage = MessageStorage()

    companion object {

        var instance: RemoteMessaging? = null

        // Mutates the caller's bundle by adding the "rmActivity" flag, which checkMessages later
        // reads from the top activity's intent to recognise its own screens.
        fun AdvertHost.openFullscreenActivity(bundle: Bundle) {
            bundle.putAll(
                bundleOf(
                    "rmActivity" to true
                )
            )

            val intent = Intent(this, FullscreenActivity::class.java)
            intent.putExtras(bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION

            startActivity(intent)
        }

    }

    init {
        FirebaseManager.DefaultHolder.manager.setRemoteConfigListener(this)

        // Throws if the lifecycle manager has no instance yet; repeatOnLifecycle cancels the block
        // when the owner drops below STARTED and runs it again on the next start.
        val lifecycleOwner = requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                checkMessages()
            }
        }
    }

    fun checkMessages() {
        val lifecycleManager = requireNotNull(LifecycleManagerImpl.instance)
        val flowActivity = lifecycleManager.flow ?: return

        // If the top activity was opened by openFullscreenActivity, the check stops here, so it
        // does not open a screen over one of its own.
        val isTopActivityIsRemoteMessaging = flowActivity.intent.getBooleanExtra("rmActivity", false)
        if (isTopActivityIsRemoteMessaging) {
            return
        }

        // The update screen wins when the installed version is older than the required one.
        val requiredVersion = FirebaseManager.DefaultHolder.manager.getValue("RM_RequiredAppVersionCode")?.toIntOrNull()
        // A missing or non-numeric value gives null and skips this test; with a required code of
        // 120 and an installed 118, the update screen opens and the message config is not read.
        if (requiredVersion != null && requireNotNull(LifecycleManagerImpl.instance).versionCode < requiredVersion.toLong()) {
            FirebaseManager.logSimpleEvent("OpenUpdateAppScreen")
            flowActivity.openFullscreenActivity(FullscreenActivity.FragmentArgs.createArguments(UpdateAppFragment::class, bundleOf()))
            return
        }

        val messageConfig = FirebaseManager.DefaultHolder.manager.getValue("RM_SpecialMessageConfigKey")
        val messageResult = when (messageConfig) {
            null -> MessageResult.Empty

            else -> kotlin.runCatching {
                // A missing key, a decode failure, a non-string result or a persistent value other
                // than exactly "true" or "false" throws inside runCatching and ends as
                // MessageResult.Failure, which is only logged.
                val jsonObject = Json.decodeFromString(JsonElement.serializer(), messageConfig).jsonObject
                MessageConfig(
                    id = jsonObject.getValue("id").jsonPrimitive.content,
                    title = storage.decoder.decode(jsonObject.getValue("title")).getOrThrow() as String,
                    description = storage.decoder.decode(jsonObject.getValue("description")).getOrThrow() as String,
                    buttonText = storage.decoder.decode(jsonObject.getValue("buttonText")).getOrThrow() as String,
                    persistent = jsonObject.getValue("persistent").jsonPrimitive.let { primitive ->
                        primitive.content.toBooleanStrictOrNull()
                            ?: throw IllegalStateException("$primitive does not represent a Boolean")
                    },
                    buttonLink = jsonObject.getValue("buttonLink").jsonPrimitive.content
                )
            }.fold(
                onFailure = { MessageResult.Failure(it) },
                onSuccess = {
                    // Non-persistent messages are shown only once.
                    if (it.persistent || !MessageStorage.getPreferences().getStringSet(
                            "shownIds",
                            null
                        ).orEmpty().contains(it.id)
                    ) {
                        // A persistent message stays eligible on every check, even after its id is
                        // recorded.
                        MessageResult.Show(it)
                    } else MessageResult.AlreadyShown
                }
            )
        }

        // Empty, AlreadyShown and Failure end here after logging; only Show opens a screen.
        Log.d("halo_remote_mess_ib", arrayOf(messageResult).joinToString(", "))

        when (messageResult) {
            !is MessageResult.Show -> Unit
            else -> {
                val foundMessageConfig = messageResult.messageConfig

                FirebaseManager.logSimpleEvent("ShowImportantMessageScreen")
                flowActivity.openFullscreenActivity(
                    FullscreenActivity.FragmentArgs.createArguments(
                        RemoteMessageFragment::class,
                        bundleOf("messageConfig" to foundMessageConfig)
                    )
                )

                // The set from getStringSet is copied before adding, since SharedPreferences
                // forbids modifying the returned instance; the id is stored even for persistent
                // messages.
                val ids = HashSet(
                    MessageStorage.getPreferences().getStringSet(
                        "shownIds",
                        null
                    ).orEmpty()
                )

                ids.add(foundMessageConfig.id)
                MessageStorage.getPreferences().edit {
                    putStringSet("shownIds", ids)
                }
            }
        }
    }

    /**
     * A config change runs the same check at once, so a raised required version or a new message
     * id can appear without waiting for the next start.
     */
    override fun onRemoteConfigChanged() {
        checkMessages()
    }

}
