/*
 * Receives location fixes and resolved addresses as two separate callbacks.
 */
package com.quanoria.android.apps.gps.tape.measure.interfaces

import android.location.Address
import android.location.Location

interface LocationCallbacks {
    fun onLocationChanged(location: Location)
    fun onAddressChange(address: Address)
}
