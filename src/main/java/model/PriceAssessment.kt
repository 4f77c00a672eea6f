/*
 * Holds a market average with a price rank and implements Parcelable by hand. writeToParcel writes
 * the average and then the rank's name, and the creator reads them back in that same order.
 */
package model

import android.os.Parcel
import android.os.Parcelable

data class PriceAssessment(
    val marketAverage: Int,
    val rank: PriceRank,
) : Parcelable {

    class PriceAssessmentCreator : Parcelable.Creator<PriceAssessment> {
        override fun createFromParcel(parcel: Parcel) =
            PriceAssessment(
                marketAverage = parcel.readInt(),
                rank = PriceRank.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<PriceAssessment?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(marketAverage)
        dest.writeString(rank.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceAssessment> = PriceAssessmentCreator()
    }
}
