package loading

import app.filter.state.Deferred
import listing.ListingFailure
import listing.ListingPage

/** Whether a load is under way. */
enum class LoadingState { IDLE, LOADING }

/** The outcome of the last listing load (null before the first), and whether another is under way. */
data class LoadableState(
    val outcome: Deferred<ListingPage, ListingFailure>? = null,
    val loading: LoadingState = LoadingState.IDLE,
)
