package comments

import analytics.ContentType
import androidx.fragment.app.DialogFragment
import tracking.Tracker

/** Opens the field [field] of the ad being written, with [value], for content of [type]. */
fun interface CommentNavigator {
    fun open(field: String, value: String, type: ContentType)
}

/** What the recommended-comment dialog does: tracks, opens the comments field and closes. */
class CommentRecommendationDialogViewModel(
    val tracker: Tracker,
    val navigator: CommentNavigator,
    val close: () -> Unit,
)

/** The dialog offering a recommended comment when the ad already has one. */
class CommentRecommendationDialog : DialogFragment() {
    lateinit var viewModel: CommentRecommendationDialogViewModel
}
