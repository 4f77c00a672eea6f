/*
 * Writes a station's address to a Parcel as four strings: street, postal code, city and province.
 * It reads them back in that same order.
 */
package station

import android.os.Parcel
import android.os.Parcelable

/**
 * Postal address of a station.
 */
data class Address(
    val street: String,
    val postalCode: String,
    val city: String,
    val province: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(street)
        dest.writeString(postalCode)
        dest.writeString(city)
        dest.writeString(province)
    }

    class AddressCreator : Parcelable.Creator<Address> {
        /**
         * Reads in the order writeToParcel wrote. Only province may come back null; a missing
         * street, postal code or city throws at the !!.
         */
        override fun createFromParcel(parcel: Parcel): Address =
            Address(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Address> = AddressCreator()
    }
}
