/*
 * Pairs a value with an optional accuracy and makes it Parcelable by hand, writing the value and
 * then the accuracy, and reading them back in that order.
 */
package app.location

import android.os.Parcel
import android.os.Parcelable

/**
 * A measured value (altitude, speed, bearing) with its accuracy, when the source gives one.
 */
data class Measurement(val value: Double, val accuracy: Double?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(value)
        // writeValue keeps null, so a missing accuracy comes back as null rather than zero.
        out.writeValue(accuracy)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Measurement> {
            override fun createFromParcel(parcel: Parcel) =
                Measurement(parcel.readDouble(), parcel.readValue(Double::class.java.classLoader) as Double?)

            override fun newArray(size: Int) = arrayOfNulls<Measurement>(size)
        }
    }
}
