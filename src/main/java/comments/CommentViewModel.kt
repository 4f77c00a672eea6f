package comments

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import events.EventDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import tracking.AnalyticsEvent

/** Where the generated description of an ad stands. */
sealed class CommentStatus {
    data object Unavailable : CommentStatus()

    data class FieldErrors(val messages: List<String>) : CommentStatus()

    data object Error : CommentStatus()
}

data class CommentUiState(val status: CommentStatus? = null)

/** The texts of the fields to fill, from their string resources. */
fun fieldErrorMessages(errors: List<Int>, resources: Resources): List<String> = errors.map { resources.getString(it) }

/**
 * The generated description of an ad being inserted: its state and the events sent about it.
 */
class CommentViewModel(
    private val eventDispatcher: EventDispatcher,
    val resources: Resources,
) : ViewModel() {
    val uiState = MutableStateFlow(CommentUiState())
    val tracker = Tracker()

    inner class Tracker {
        fun track(event: AnalyticsEvent) = eventDispatcher.dispatch(event)
    }
}
