/*
 * Keeps a paired wear device in step with the phone's unit settings and passes measurement
 * messages from it to handleMeasurement. register attaches this object as listener to the wear
 * client and to preferences. Units are re-sent whenever the lifecycle owner reaches STARTED, the
 * wear nodes change or one of three unit preference keys changes. Sends and measurement handling
 * run in the lifecycle manager owner's coroutine scope.
 */
package wear

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.cloud.sync.DataManager
import app.files.SettingsStore
import app.measure.WearUnits
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import wear2.WearConnectivity
import wear2.WearConnectivityData
import wear2.WearConnectivityImpl
import wear2.WearMessageImpl

class WearManagerImpl(
    internal val context: Context,
    internal val wearClient: WearConnectivityImpl,
    private val localStorage: SettingsStore,
    internal val dataManager: DataManager,
    private val lifecycleManager: LifecycleManager,
    private val preferences: SharedPreferences
) : WearManager, WearConnectivity.Listener, OnSharedPreferenceChangeListener {

    override fun register() {
        wearClient.setListener(this)
        preferences.registerOnSharedPreferenceChangeListener(this)

        // The same owner's scope is read again in each callback, so all of them share its
        // lifetime.
        val owner: LifecycleOwner = lifecycleManager.state
        owner.lifecycleScope.launch {
            // The block runs again on each return to STARTED, so the device gets the units again
            // whenever the app comes back to the foreground.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateUnits()
            }
        }
    }

    override suspend fun awaitWearNodes(): WearConnectivity.WearResult {
        return wearClient.getBestNode()
    }

    override fun onDataChanged(data: WearConnectivityData) {

    }

    override fun onMessageReceived(message: WearMessageImpl) {
        // Messages under any other key are ignored.
        if (message.key == context.getString(R.string.wearMeasurement)) {
            lifecycleManager.state.lifecycleScope.launch {
                handleMeasurement(message)
            }
        }
    }

    override suspend fun installOnWearDevice(nodeId: String): Result<Unit> {
        return wearClient.installAppOnDevice(nodeId)
    }

    override fun onNodesChanged() {
        updateUnits()
    }

    private fun updateUnits() {
        // The send is launched rather than awaited, so the non-suspending callbacks can call this.
        lifecycleManager.state.lifecycleScope.launch {
            val instance = WearUnits(localStorage.getSavedTags(), localStorage.getSensorMode())
            // Bundles the saved tags and sensor mode into one JSON string that is sent under the
            // wearUnits key.
            val data = Json.encodeToString(WearUnits.Companion.serializer(), instance)
            val key = context.getString(R.string.wearUnits)
            wearClient.sendMessage(key, data, null)
        }
    }


    override fun onSharedPreferenceChanged(
        preferences: SharedPreferences?,
        key: String?
    ) {
        // The set is rebuilt on each change; a null key matches none of the three keys and sends
        // nothing.
        val toMutableSet = listOf(
            R.string.settingsUnitMode,
            R.string.settingsImperialDistanceUnitMode,
            R.string.settingsMetricDistanceUnitMode
        )
            .map { context.getString(it) }
            .toSet()

        if (toMutableSet.contains(key)) {
            updateUnits()
        }
    }


}
