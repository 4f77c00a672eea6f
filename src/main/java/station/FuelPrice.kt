/*
 * Carries one fuel price of a station through a Parcel: type, price and unit, written and read in
 * that order.
 */
package station

import android.os.Parcel
import android.os.Parcelable

/**
 * Price of one fuel at a station, per unit ("LITRES", "KWH" ...).
 */
data class FuelPrice(
    val fuelType: String,
    val price: Double,
    val unit: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fuelType)
        dest.writeDouble(price)
        dest.writeString(unit)
    }

    class FuelPriceCreator : Parcelable.Creator<FuelPrice> {
        /**
         * The read order must match writeToParcel. A null type or unit throws at the !!.
         */
        override fun createFromParcel(parcel: Parcel): FuelPrice =
            FuelPrice(parcel.readString()!!, parcel.readDouble(), parcel.readString()!!)

        override fun newArray(size: Int): Array<FuelPrice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FuelPrice> = FuelPriceCreator()
    }
}
