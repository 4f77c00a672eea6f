/*
 * Parcelable bundle of a chosen ReportOption plus consent and trust flags. writeToParcel writes
 * the nested option first and then the flags. FormReportValuesCreator reads them back in exactly
 * that order, so both sides must change together.
 */
package app.ui.callbacks

import android.os.Parcel
import android.os.Parcelable

data class FormReportValues(
    val reportOption:ReportOption,
    val checkConsent:Boolean?,
    val checkTrustInformation: Boolean,
)
    : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
        // The option is written inline with no header, so the creator reads it with
        // ReportOption.CREATOR before any flag.
        reportOption.writeToParcel(dest, i)
        // Nullable consent takes a presence int, then a value int only when present: null writes
        // 0, true writes 1 then 1, false writes 1 then 0.
        dest.writeInt(if (checkConsent == null) 0 else 1)
        checkConsent?.let { dest.writeInt(if (it) 1 else 0) } // write actual boolean if not null
        dest.writeInt(if (checkTrustInformation) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormReportValues> = FormReportValuesCreator()

        class FormReportValuesCreator : Parcelable.Creator<FormReportValues> {
            override fun createFromParcel(parcel: Parcel): FormReportValues {
                return FormReportValues(
                    reportOption = ReportOption.CREATOR.createFromParcel(parcel),
                    checkConsent = parcel.readInt().let { flag -> if (flag == 0) null else parcel.readInt() != 0 },
                    checkTrustInformation = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FormReportValues?> {
                return arrayOfNulls(size)
            }
        }
    }
}
