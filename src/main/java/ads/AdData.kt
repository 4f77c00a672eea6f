package ads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The search an ad was opened from: the ids of its filter values (brand, model, province …), kept
 * for tracking and for the leads sent from the detail.
 */
@Parcelize
data class AdData(
    val items: List<String> = emptyList(),
    val provinceIds: List<String>? = null,
) : Parcelable
