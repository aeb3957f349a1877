/*
 * Calls stopListenerCallback once, about SettingsTools.closeTime seconds after startCounter. It
 * ticks every second on the Handler's thread.
 */
package com.quanoria.android.apps.gps.tape.measure.utils

import android.os.Handler

import com.quanoria.android.apps.gps.tape.measure.settings.SettingsTools

class Timer(private val stopListenerCallback: () -> Unit) {

    private var stopCounter = -1
    private val handler = Handler()
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // With closeTime 3, the ticks at 0, 1, 2 and 3 s see 3, 2, 1 and 0, so the callback
            // runs at about 3 s.
            if (stopCounter == 0) {
                stopListenerCallback.invoke()
            }
            stopCounter--
            handler.postDelayed(this, 1000)
        }
    }

    fun startCounter() {
        // Clears any pending tick first, so restarting never leaves two tick chains running.
        stopCounter()
        stopCounter = SettingsTools.closeTime
        handler.postDelayed(runnable, 0)
    }

    fun stopCounter() {
        stopCounter = -1
        handler.removeCallbacks(runnable)
    }
}
