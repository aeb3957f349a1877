/*
 * Links the phone's trip screen with the wear app in both directions. Outgoing trip commands are
 * written as "/message" data items carrying a "/message_data" string, and location and
 * displacement updates as a "/data" item. Incoming commands flow through a DataListenerFromWear to
 * the caller's WearCallbacks. Call start to begin listening and destroy to send "/stop_mobile_app"
 * and stop listening. Every write is skipped when ApplicationContext has no wear client.
 */
package com.quanoria.android.apps.gps.tape.measure.wear

import com.quanoria.android.apps.gps.tape.measure.application.ApplicationContext
import com.quanoria.android.apps.gps.tape.measure.utils.MeasureHelper
import com.google.android.gms.wearable.PutDataMapRequest

class WearPresenter(wearCallbacks: WearCallbacks) {

    private val dataListenerFromWear = DataListenerFromWear(wearCallbacks)

    fun start() {
        dataListenerFromWear.start()
    }

    /**
     * Tells the wear app the phone app is stopping before detaching the listener, so no wear
     * callbacks arrive after this.
     */
    fun destroy() {
        stopUsingMobileApp()
        dataListenerFromWear.stop()
    }

    /**
     * Each command method writes the same "/message" item and differs only in the "/message_data"
     * value; the "/time" entry keeps a repeated command from being seen as unchanged.
     */
    fun stopRunningTrip() {
        val putDataMapReq = PutDataMapRequest.create("/message")
        val dataMap = putDataMapReq.dataMap
        dataMap.putString("/message_data", "/pause_mobile_app")
        dataMap.putLong("/time", System.currentTimeMillis())
        ApplicationContext.getWearClient()?.putDataItem(putDataMapReq.asPutDataRequest())
    }

    fun startRunningNewTrip() {
        val putDataMapReq = PutDataMapRequest.create("/message")
        val dataMap = putDataMapReq.dataMap
        dataMap.putString("/message_data", "/start_new_mobile_app")
        dataMap.putLong("/time", System.currentTimeMillis())
        ApplicationContext.getWearClient()?.putDataItem(putDataMapReq.asPutDataRequest())
    }

    fun resumeRunningTrip() {
        val putDataMapReq = PutDataMapRequest.create("/message")
        val dataMap = putDataMapReq.dataMap
        dataMap.putString("/message_data", "/resume_mobile_app")
        dataMap.putLong("/time", System.currentTimeMillis())
        ApplicationContext.getWearClient()?.putDataItem(putDataMapReq.asPutDataRequest())
    }

    private fun stopUsingMobileApp() {
        val putDataMapReq = PutDataMapRequest.create("/message")
        val dataMap = putDataMapReq.dataMap
        dataMap.putString("/message_data", "/stop_mobile_app")
        dataMap.putLong("/time", System.currentTimeMillis())
        ApplicationContext.getWearClient()?.putDataItem(putDataMapReq.asPutDataRequest())
    }

    /**
     * Values are written as text, e.g. latitude 51.5 becomes "51.5". A null last location leaves
     * out the current coordinates and accuracy, and a null saved location leaves out the saved
     * coordinates and the displacement.
     */
    fun updateWearApp(measureHelper: MeasureHelper) {
        val putDataMapReq = PutDataMapRequest.create("/data")
        val dataMap = putDataMapReq.dataMap

        val lastLocation = measureHelper.lastLocation
        val savedLocation = measureHelper.savedLocation
        if (lastLocation != null) {
            dataMap.putString("/latitude_mobile_app", "${lastLocation.latitude}")
            dataMap.putString("/longitude_mobile_app", "${lastLocation.longitude}")
            val accuracy = "${lastLocation.accuracy}"
            dataMap.putString("/accuracy_mobile_app", accuracy)
        }
        if(savedLocation!=null) {
            dataMap.putString("/saved_latitude_mobile_app", "${savedLocation.latitude}")
            dataMap.putString("/saved_longitude_mobile_app", "${savedLocation.longitude}")
            val globalDisplacement = "${measureHelper.globalDisplacement}"
            dataMap.putString("/displacement_mobile_app", globalDisplacement)
        }
        dataMap.putLong("/time", System.currentTimeMillis())

        ApplicationContext.getWearClient()?.putDataItem(putDataMapReq.asPutDataRequest())
    }
}
