/*
 * Carries a station's details and flattens them into an Android Parcel and back. writeToParcel
 * writes the fields in a fixed order and puts an int flag before each nullable field: 0 means
 * null, 1 means the value follows. StationCreator reads the fields back in the same order, so the
 * two methods must change together. Nested objects are written by their own writeToParcel and read
 * by their CREATORs. The brand is stored by its constant name.
 */
package station

import android.os.Parcel
import android.os.Parcelable

data class Station(
    val stationId: String,
    val name: String,
    val address: Address,
    val point: GeoPoint,
    val stationType: String,
    val distance: Float,
    val openingHours: OpeningHours?,
    val isLowCost: Boolean?,
    val priceToShow: FuelPrice?,
    val prices: List<FuelPrice>?,
    val isRecommended: Boolean,
    val brand: StationBrand?,
    val lastUpdate: String?,
    val additionalInfo: AdditionalInfo?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stationId)
        dest.writeString(name)
        address.writeToParcel(dest, flags)
        point.writeToParcel(dest, flags)
        dest.writeString(stationType)
        dest.writeFloat(distance)
        // A 0 flag is the whole entry for a null value, and the reader then skips to the next
        // field.
        if (openingHours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            openingHours.writeToParcel(dest, flags)
        }
        if (isLowCost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writes two ints, presence and then value; for example, false is written as 1 then 0.
            dest.writeInt(if (isLowCost) 1 else 0)
        }
        if (priceToShow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            priceToShow.writeToParcel(dest, flags)
        }
        if (prices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader knows how many prices to read. An
            // empty list writes 1 then 0, which the reader can tell apart from null, written as a
            // single 0.
            dest.writeInt(prices.size)
            prices.forEach { price ->
                price.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (isRecommended) 1 else 0)
        if (brand == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Read back with StationBrand.valueOf, which throws if the stored name no longer
            // matches a constant.
            dest.writeString(brand.name)
        }
        // No flag is needed here because Parcel.writeString accepts null and readString returns
        // it.
        dest.writeString(lastUpdate)
        if (additionalInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            additionalInfo.writeToParcel(dest, flags)
        }
    }

    class StationCreator : Parcelable.Creator<Station> {
        /**
         * Each read must match the write order exactly, because one extra or missing read shifts
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel): Station =
            Station(
                stationId = parcel.readString()!!,
                name = parcel.readString()!!,
                address = Address.CREATOR.createFromParcel(parcel),
                point = GeoPoint.CREATOR.createFromParcel(parcel),
                stationType = parcel.readString()!!,
                distance = parcel.readFloat(),
                openingHours = if (parcel.readInt() == 0) null else OpeningHours.CREATOR.createFromParcel(parcel),
                isLowCost = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                priceToShow = if (parcel.readInt() == 0) null else FuelPrice.CREATOR.createFromParcel(parcel),
                prices = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // The capacity is set to the known size, so the list does not grow while it is
                    // filled.
                    ArrayList<FuelPrice>(size).also { prices ->
                        repeat(size) {
                            prices += FuelPrice.CREATOR.createFromParcel(parcel)
                        }
                    }
                },
                isRecommended = parcel.readInt() != 0,
                brand = if (parcel.readInt() == 0) null else StationBrand.valueOf(parcel.readString()!!),
                lastUpdate = parcel.readString(),
                additionalInfo = if (parcel.readInt() == 0) null else AdditionalInfo.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<Station?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Station> = StationCreator()
    }
}
