package messages

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A ready-made first message the user can send to a seller.
 */
@Parcelize
data class PredefinedMessage(
    val id: String,
    val text: String,
) : Parcelable
