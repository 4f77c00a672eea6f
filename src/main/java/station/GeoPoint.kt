/*
 * Passes a map point through a Parcel as two doubles, latitude first.
 */
package station

import android.os.Parcel
import android.os.Parcelable

/**
 * A point on the map, in degrees.
 */
data class GeoPoint(
    val latitude: Double,
    val longitude: Double
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    class GeoPointCreator : Parcelable.Creator<GeoPoint> {
        /**
         * Kotlin evaluates arguments left to right, so the first double read becomes latitude, as
         * it was written.
         */
        override fun createFromParcel(parcel: Parcel): GeoPoint = GeoPoint(parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int): Array<GeoPoint?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GeoPoint> = GeoPointCreator()
    }
}
