/*
 * Shows a dialog only while its activity exists and is not finishing.
 */
package com.quanoria.android.apps.ads.application

import android.app.Activity
import android.app.Dialog

fun Dialog.mShow(activity: Activity?) {
    if (activity == null || activity.isFinishing) return
    show()
}
