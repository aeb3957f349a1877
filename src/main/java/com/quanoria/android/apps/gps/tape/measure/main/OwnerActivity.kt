/*
 * Exposes an activity's optional AdvertViewer through a shared interface.
 */
package com.quanoria.android.apps.gps.tape.measure.main

import com.quanoria.android.apps.ads.main.AdvertViewer

interface OwnerActivity {
    fun getAdvertViewer() : AdvertViewer?
}
