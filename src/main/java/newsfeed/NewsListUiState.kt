package newsfeed

import news.News

/**
 * The news loaded for each tab, in tab order; a tab not loaded yet has an empty list.
 */
data class NewsListUiState(
    val categories: Map<NewsCategory, List<News>>,
    val loading: Boolean = false,
    val error: Boolean = false
)
