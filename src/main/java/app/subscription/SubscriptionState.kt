package app.subscription

/** Whether the subscription screen is idle or saving a change. */
sealed class ScreenState {
    object Idle : ScreenState()

    object Loading : ScreenState()
}

/** What the subscription screen is told once. */
sealed class SubscriptionEvent {
    /** The subscription was changed. */
    object Updated : SubscriptionEvent()
}

/** The subscription screen: whether the user is subscribed, and whether a change is being saved. */
data class SubscriptionState(
    val subscribed: Boolean = false,
    val screenState: ScreenState = ScreenState.Idle,
)
