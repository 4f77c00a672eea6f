package rating

import analytics.InteractionType
import androidx.fragment.app.DialogFragment
import tracking.Tracker

/** The steps of the app rating dialog. */
enum class RatingState { ASKING, LIKED, DISLIKED }

/** Tracks the app rating dialog. */
class RatingViewModel(val tracker: Tracker) {
    companion object {
        /** The interaction a step stands for; none for the question itself. */
        fun interactionTypeFor(state: RatingState): InteractionType? = when (state) {
            RatingState.ASKING -> null
            RatingState.LIKED -> InteractionType.RATING_DIALOG_LIKED
            RatingState.DISLIKED -> InteractionType.RATING_DIALOG_DISLIKED
        }
    }
}

/** The dialog asking the user to rate the app, with the [rating] given so far. */
class RatingDialog : DialogFragment() {
    lateinit var viewModel: RatingViewModel
    var rating: Int = 0
}
