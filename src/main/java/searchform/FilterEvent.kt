package searchform

/**
 * One-off events of the filter screen.
 */
sealed interface FilterEvent {
    /** Open the app's main screen. */
    data object NavigateHome : FilterEvent

    /** The filters were applied: close the screen with RESULT_OK. */
    data object Finish : FilterEvent
}
