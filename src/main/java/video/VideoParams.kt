package video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A video to play, from [position] (seconds), by its YouTube [id]. */
@Parcelize
data class VideoParams(val position: Float, val id: String) : Parcelable
