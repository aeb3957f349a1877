/*
 * Registers itself on the shared wear data client and turns "/message" data items from the wear
 * app into calls on the given WearCallbacks, chosen by their "/message_data" string. start and
 * stop add and remove the listener, and both do nothing when ApplicationContext returns no client.
 */
package com.quanoria.android.apps.gps.tape.measure.wear

import com.quanoria.android.apps.gps.tape.measure.application.ApplicationContext
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem

class DataListenerFromWear(private val wearCallbacks: WearCallbacks) : DataClient.OnDataChangedListener {

    fun start() {
        ApplicationContext.getWearClient()?.addListener(this)
    }

    fun stop() {
        ApplicationContext.getWearClient()?.removeListener(this)
    }

    override fun onDataChanged(dataEventBuffer: DataEventBuffer) {
        // Events at any other path are skipped.
        for (event in dataEventBuffer) {
            val dataItem = event.dataItem
            if (dataItem.uri.path == "/message") {
                handleMessage(dataItem)
            }
        }
    }

    private fun handleMessage(dataItem: DataItem) {
        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
        // A missing map, or an absent or unknown value, matches no branch, so no callback runs.
        when (dataMap?.getString("/message_data")) {
            "/new_trip_wear_app" -> {
                wearCallbacks.wearResetClick()
            }
            "/resume_wear_app" -> {
                wearCallbacks.wearPlayClick()
            }
            "/pause_wear_app" -> {
                wearCallbacks.wearPauseClick()
            }
        }
    }
}
