package commentsapi

import tracking.Tracker

/** A page of comments: whether more follow it. */
data class CommentsPage(val hasMore: Boolean)

/** A list of comments loaded page by page. */
interface CommentsView {
    fun showEmpty(hasMore: Boolean)

    fun showComments(comments: List<*>)

    fun showLoadMore()

    fun hideLoadMore()

    fun showError(error: Throwable)
}

/** Shows the pages of comments on [view] and tracks the screen with [tracker]. */
class CommentsPresenter(val view: CommentsView, val tracker: Tracker) {
    fun onError(error: Throwable) = view.showError(error)
}
