/*
 * Parcelable description of one report choice for an ad. writeToParcel stores the fields in
 * declaration order, with booleans as 0 or 1, and CREATOR reads them back in the same order, also
 * when the option is embedded in FormReportValues.
 */
package app.ui.callbacks

import android.os.Parcel
import android.os.Parcelable

data class ReportOption (
    val adId: String,
    val reportId: Int,
    val isProfessional: Boolean,
    val reportName: String,
    val fieldsMandatory: Boolean,
    val isTosAccepted: Boolean?,
    val onlyComments: Boolean,
)
 : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adId)
        dest.writeInt(reportId)
        dest.writeInt(if (isProfessional) 1 else 0)
        dest.writeString(reportName)
        dest.writeInt(if (fieldsMandatory) 1 else 0)
        // Nullable isTosAccepted uses a presence int: null writes 0, true writes 1 then 1, false
        // writes 1 then 0.
        if (isTosAccepted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isTosAccepted) 1 else 0)
        }
        dest.writeInt(if (onlyComments) 1 else 0)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ReportOption> {
        /**
         * The !! on readString holds for data from writeToParcel, which only writes the two
         * non-null strings.
         */
        override fun createFromParcel(parcel: Parcel): ReportOption {
            return ReportOption(
                adId = parcel.readString()!!,
                reportId = parcel.readInt(),
                isProfessional = (parcel.readInt() != 0),
                reportName = parcel.readString()!!,
                fieldsMandatory = (parcel.readInt() != 0),
                isTosAccepted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                onlyComments = (parcel.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<ReportOption?> {
            return arrayOfNulls(size)
        }
    }
}
