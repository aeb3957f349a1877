/*
 * A non-cancelable loading dialog that sizes itself to 90% of the screen width and closes itself
 * after a timeout. show measures the width and starts a TimerHelper. When the timer fires,
 * isTimeout is set and dismiss runs, which also stops the timer.
 */
package com.quanoria.android.apps.ads.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.graphics.Point
import android.view.Window
import android.widget.TextView
import com.quanoria.android.apps.ads.R

class LoadingDialog(timeOutTime: Int, private val activity: Activity, private val text: String?) : Dialog(activity) {

    /**
     * Lets callers tell a timeout dismissal from a normal one; nothing here resets it to false.
     */
    var isTimeout = false
    private var width = 0.0
    private val timerCoordinator = TimerHelper(timeOutTime) {
        isTimeout = true
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.loading_dialog)
        val loadingText = findViewById<TextView>(R.id.loadingText)
        loadingText.text = text
        if (window != null) {
            val lp = window?.attributes
            // width was set in show before super.show triggered onCreate; for example, a display
            // 1080 pixels wide gives 972.
            lp?.width = width.toInt()
            window?.attributes = lp
        }
        setCancelable(false)
    }

    override fun show() {
        val display = activity.windowManager.defaultDisplay
        val pointSize = Point()
        display.getSize(pointSize)
        width = pointSize.x.toDouble()
        width *= 0.9
        // A width under one pixel skips showing, so the timer never starts.
        if (width < 1) return
        timerCoordinator.startCounter()
        try {
            super.show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        timerCoordinator.stopCounter()
        try {
            super.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
