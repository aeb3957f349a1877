/*
 * Keeps an unbound service alive to catch its task being removed or the service being destroyed,
 * and on either event writes a "/stop_mobile_app" message data item so the wear app learns the
 * phone app closed.
 */
package com.quanoria.android.apps.gps.tape.measure.wear

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable

class CloseListenerService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // The system will not recreate this service after killing it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        stopWearApp()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        stopWearApp()
        this.stopSelf()
    }

    // Tells the wear app that the mobile app has been closed.
    private fun stopWearApp() {
        val putDataMapReq = PutDataMapRequest.create("/message")
        val dataMap = putDataMapReq.dataMap
        dataMap.putString("/message_data", "/stop_mobile_app")
        // The timestamp makes each request differ, so the Data Layer reports a change even when
        // the same message repeats.
        dataMap.putLong("/time", System.currentTimeMillis())

        Wearable.getDataClient(this).putDataItem(putDataMapReq.asPutDataRequest())
    }
}
