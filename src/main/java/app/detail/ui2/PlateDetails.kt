package app.detail.ui2

/** A field of the plate form: its [options], the text shown while none is chosen, and the chosen one. */
data class PlateDetails<T>(val options: List<T>, val placeholder: String, val selectedOption: T?)

/** Where the plate lookup is: not sent, under way, or done. */
sealed class ActionState {
    data object Idle : ActionState()

    data object Loading : ActionState()

    data object Finished : ActionState()
}
