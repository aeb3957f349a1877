/*
 * Holds two satellite counts and writes them to a Parcel as two ints, which are read back in the
 * same order.
 */
package app.location

import android.os.Parcel
import android.os.Parcelable

/**
 * Satellites in view and how many of them the fix uses.
 */
data class SatelliteInfo(val satelliteCount: Int, val usedInFixCount: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(satelliteCount)
        out.writeInt(usedInFixCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SatelliteInfo> {
            // Kotlin evaluates arguments left to right, so the first int read becomes
            // satelliteCount, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel) = SatelliteInfo(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<SatelliteInfo>(size)
        }
    }
}
