package home

/** What a home block asks of the screen when the user dismisses it. */
interface HomeActions {
    fun onDismissRequested()
}
