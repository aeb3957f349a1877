/*
 * Holds the start and end points of a segment as four doubles. Gson annotations give their JSON
 * field names, and Parcelable support lets instances travel through Android Bundles or Intents.
 */
package com.quanoria.android.apps.gps.tape.measure.database

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StartEndLatLng(
    @SerializedName("start_lat" )
    var startLatitude: Double,

    @SerializedName("start_lng" )
    var startLongitude: Double,

    @SerializedName("end_lat" )
    var endLatitude: Double,

    @SerializedName("end_lng" )
    var endLongitude: Double

) : Parcelable {
    /**
     * Reads the four doubles in the same order that writeToParcel writes them. All four share one
     * type, so reordering either side would silently swap coordinates instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(startLatitude)
        parcel.writeDouble(startLongitude)
        parcel.writeDouble(endLatitude)
        parcel.writeDouble(endLongitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StartEndLatLng> {
        override fun createFromParcel(parcel: Parcel): StartEndLatLng {
            return StartEndLatLng(parcel)
        }

        override fun newArray(size: Int): Array<StartEndLatLng?> {
            return arrayOfNulls(size)
        }
    }
}
