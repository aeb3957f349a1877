/*
 * Shows toasts from string resources and cancels the previous one first, so at most one toast from
 * this object is visible. Nothing is shown while ApplicationContext.appContext is null.
 */
package com.quanoria.android.apps.gps.tape.measure.utils

import android.widget.Toast

import com.quanoria.android.apps.gps.tape.measure.application.ApplicationContext

import java.lang.ref.WeakReference

object OneToast {

    /**
     * Held weakly, so a toast that has already been collected is simply skipped when cancelling.
     */
    private var toast: WeakReference<Toast>? = null

    fun show(textId: Int, duration: Int){
        toast?.let {

            val refToast = it.get()
            refToast?.cancel()
        }
        val context = ApplicationContext.appContext

        if(context != null){
            val buffer = Toast.makeText(context, context.getString(textId), duration)
            buffer.show()
            toast = WeakReference(buffer)
        }
    }

    fun show(textId: Int){

        toast?.let {

            val refToast = it.get()
            refToast?.cancel()
        }
        val context = ApplicationContext.appContext

        if(context != null){
            val buffer = Toast.makeText(context, context.getString(textId), Toast.LENGTH_SHORT)
            buffer.show()
            toast = WeakReference(buffer)
        }
    }
}
