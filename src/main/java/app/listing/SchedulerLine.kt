package app.listing

import androidx.annotation.ColorRes

/** One day of a shop's opening hours: the text shown and the colour resource it is shown in. */
data class SchedulerLine(val text: String, @ColorRes val color: Int)
