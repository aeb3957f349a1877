/*
 * Trip commands from the wear app: new trip, resume, pause.
 */
package com.quanoria.android.apps.gps.tape.measure.wear

interface WearCallbacks {
    fun wearResetClick()
    fun wearPlayClick()
    fun wearPauseClick()
}
