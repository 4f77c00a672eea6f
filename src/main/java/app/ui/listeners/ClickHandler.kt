package app.ui.listeners

import android.view.View
import articles.ArticleState
import io.didomi.sdk.r1_2
import io.didomi.sdk.x4_2
import presentation.ArticlePresenter

/**
 * [View.OnClickListener] that runs one of several click actions on [target], chosen by [action].
 */
class ClickHandler(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The type of target must match action; a mismatch throws ClassCastException when clicked,
        // not when the handler is built.
        when (action) {
            0 -> (target as () -> Unit).invoke()
            1 -> ((target as ArticleState).getPresenter() as ArticlePresenter).refresh()
            else -> x4_2.d(target as r1_2, view)
        }
    }
}
