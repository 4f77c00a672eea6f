package ad.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The list ad a detail was opened from, shown as a preview while the detail loads. */
@Parcelize
data class AdModel(
    val title: String?,
    val price: Int,
    val mainPhoto: String?,
    val sellerName: String,
    val isProfessional: Boolean,
) : Parcelable
