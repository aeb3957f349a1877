/*
 * Carries the main screen's display state as nullable fields: saved and current coordinates,
 * accuracy, displacement and a button icon resource. A value that is absent stays null after a
 * Parcel round trip.
 */
package com.quanoria.android.apps.gps.tape.measure.main

import android.os.Parcel
import android.os.Parcelable

data class CacheModel(
    var latSaved: Double? = null,
    var lngSaved: Double? = null,
    var latCurrent: Double? = null,
    var lngCurrent: Double?= null,
    var accuracy: Double? = null,
    var displacement: Double? = null,
    var fabResId: Int? = null
) : Parcelable {

    /**
     * readValue restores the type marker that writeValue stored, so null fields come back as null.
     * The seven reads must match the write order below. If a type does not match, as? yields null
     * instead of throwing.
     */
    constructor(parcel: Parcel) : this(
         parcel.readValue(Double::class.java.classLoader) as? Double,
         parcel.readValue(Double::class.java.classLoader) as? Double,
         parcel.readValue(Double::class.java.classLoader) as? Double,
         parcel.readValue(Double::class.java.classLoader) as? Double,
         parcel.readValue(Double::class.java.classLoader) as? Double,
         parcel.readValue(Double::class.java.classLoader) as? Double,
         parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    /**
     * The order of these writes defines the parcel layout that the secondary constructor reads
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(latSaved)
        parcel.writeValue(lngSaved)
        parcel.writeValue(latCurrent)
        parcel.writeValue(lngCurrent)
        parcel.writeValue(accuracy)
        parcel.writeValue(displacement)
        parcel.writeValue(fabResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CacheModel> {
        override fun createFromParcel(parcel: Parcel): CacheModel {
            return CacheModel(parcel)
        }

        override fun newArray(size: Int): Array<CacheModel?> {
            return arrayOfNulls(size)
        }
    }
}
