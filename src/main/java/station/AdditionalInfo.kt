/*
 * Carries a station's connectors, charger count and maximum power through a Parcel and back.
 * Writing and reading use the same order.
 */
package station

import android.os.Parcel
import android.os.Parcelable

/**
 * Extra facts about an electric station: its connectors and chargers.
 */
data class AdditionalInfo(
    val connectors: List<String>,
    val chargers: Int?,
    val maxPower: Float?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(connectors)
        // A null charger count or power is written as -1. Any negative value read back becomes
        // null, so a real negative number would not survive the trip.
        dest.writeInt(chargers ?: -1)
        dest.writeFloat(maxPower ?: -1f)
    }

    class AdditionalInfoCreator : Parcelable.Creator<AdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): AdditionalInfo =
            AdditionalInfo(
                parcel.createStringArrayList()!!,
                parcel.readInt().takeIf { it >= 0 },
                parcel.readFloat().takeIf { it >= 0f }
            )

        override fun newArray(size: Int): Array<AdditionalInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AdditionalInfo> = AdditionalInfoCreator()
    }
}
