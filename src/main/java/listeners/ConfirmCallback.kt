package listeners

import com.fenlelia.motor.news.ui.NewsDetailActivity
import com.fenlelia.motor.news.ui.NewsViewedAction

/**
 * The confirm action of a dialog; kind tells whose dialog target is: 4 is the news detail's push
 * prompt, which goes on to ask for the notifications permission.
 */
class ConfirmCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> (target as NewsDetailActivity).viewModel.newsViewedEvents.trySend(NewsViewedAction.RequestPermission)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
