/*
 * Counts down whole seconds on the constructing thread's looper and invokes a callback when the
 * count reaches zero.
 */
package com.quanoria.android.apps.ads.helpers

import android.os.Handler

class TimerHelper constructor(private val timeOutTime: Int, private val stopListenerCallback: () -> Unit) {

    private var stopCounter = -1
    private val handler = Handler()
    // Ticks once a second and fires the callback when the countdown reaches zero.
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            if (stopCounter == 0) {
                stopListenerCallback()
            }
            stopCounter--
            handler.postDelayed(this, 1000)
        }
    }

    fun startCounter() {
        stopCounter()
        // With timeOutTime 3, the ticks at 0, 1 and 2 seconds count down to 0, and the tick at 3
        // seconds fires the callback.
        stopCounter = timeOutTime
        handler.postDelayed(runnable, 0)
    }

    fun stopCounter() {
        stopCounter = -1
        handler.removeCallbacks(runnable)
    }
}
