package app.filter.state

import androidx.annotation.StringRes

/** A message to show the user: its kind and its text, given as a string or a resource. */
data class Action(
    val type: MessageType,
    val text: String? = null,
    val actionText: String? = null,
    @StringRes val textRes: Int? = null,
    val priority: DialogPriority? = null,
)
