package station

import android.os.Parcel
import android.os.Parcelable

/**
 * Opening state of a station: status is "OPEN24H", "OPEN" or "CLOSE"; detail is an optional text.
 */
data class OpeningHours(
    val status: String,
    val detail: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(detail)
    }

    class OpeningHoursCreator : Parcelable.Creator<OpeningHours> {
        override fun createFromParcel(parcel: Parcel): OpeningHours = OpeningHours(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<OpeningHours?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OpeningHours> = OpeningHoursCreator()
    }
}
