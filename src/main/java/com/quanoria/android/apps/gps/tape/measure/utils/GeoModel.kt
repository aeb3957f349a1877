/*
 * Holds the address parts of a location in nullable mutable fields, plus a counter that starts at
 * 20.
 */
package com.quanoria.android.apps.gps.tape.measure.utils

//address parts of a location
data class GeoModel(
    var city: String? = null,
    var street: String? = null,
    var streetNumber: String? = null,
    var state: String? = null,
    var country: String? = null,
    var postcode: String? = null) {
    var counter = 20

}
