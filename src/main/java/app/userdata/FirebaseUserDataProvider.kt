/*
 * Hands itself to the FirebaseManager through setUserDataProvider, then supplies a list of named
 * values built from stored measurements and saved settings. Each getUserData call fetches all
 * measurements again and reads the settings store again, so the values reflect the state at the
 * moment of the call.
 */
package app.userdata

import app.cloud.sync.DataManager
import app.files.SettingsStore
import app.firebase.FirebaseManager
import app.measure.SyncState

/**
 * Poskytne dodatečná uživatelska data pro FirebaseManager.
 **/
class FirebaseUserDataProviderImpl(
    private val listenerHost: FirebaseManager,
    private val dataManager: DataManager,
    private val localStorage: SettingsStore
) : FirebaseUserDataProvider, FirebaseManager.UserDataProvider {
    override fun register() {
        listenerHost.setUserDataProvider(this)
    }
    
    override suspend fun getUserData(): List<Pair<String, Any?>> {
        val list = dataManager.fetchAll()
        val measurements = list.size
        // Counts only measurements whose sync state is SyncState.Synced; with an empty list, both
        // counts are zero.
        val syncedMeasurements = list.filter { it.syncState is SyncState.Synced }.size
        val units = localStorage.getSavedTags().toList()
        val filters = localStorage.getCalibrations().toList()
        val deviceName = localStorage.getLastMeasurement()
        
        return listOf(
            "NumberOfMeasurements" to measurements,
            "NumberOfSyncedMeasurements" to syncedMeasurements,
            "DistanceUnits" to units,
            "DataFilters" to filters,
            "ExternalDeviceName" to deviceName
        )
    }
}
