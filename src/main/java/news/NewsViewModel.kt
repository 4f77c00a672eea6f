package news

import kotlinx.coroutines.CoroutineScope

/** A news article's model: it loads the article [articleId] in [scope] and reports its views. */
interface NewsViewModel {
    val articleId: Int
    val tracker: Tracker
    val scope: CoroutineScope

    suspend fun refresh(force: Boolean)

    interface Tracker {
        fun trackView(articleId: String)
    }
}

/** Loads the article again ([force]: even when it is loaded). */
class NewsRefreshJob(private val viewModel: NewsViewModel, private val force: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refresh(force)
}
