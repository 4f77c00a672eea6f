package newsfeed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.motor.news.R
import events.EventDispatcher
import flavor.AdType
import flavor.AdTypeHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import news.News
import news.NewsApi

/**
 * News by tab: each tab's list is fetched page by page from the news backend.
 */
class SearchViewModel(
    val context: Context,
    val eventDispatcher: EventDispatcher,
    private val newsApi: NewsApi
) : ViewModel() {

    private val state = MutableStateFlow(NewsListUiState(defaultCategories().associateWith { emptyList<News>() }))
    val categoriesState: StateFlow<NewsListUiState> = state

    var selectedCategory: NewsCategory? = null
        private set

    /**
     * The motorbike brand has no "tendencias" tab; "consejos" and "reportajes" share one.
     */
    private fun defaultCategories(): List<NewsCategory> = listOfNotNull(
        NewsCategory(context.getString(R.string.news_tab_all), ""),
        NewsCategory(context.getString(R.string.news_tab_pruebas), context.getString(R.string.news_tab_pruebas_query)),
        if (AdTypeHolder.current == AdType.MOTOS) null else
            NewsCategory(context.getString(R.string.news_tab_tendencias), context.getString(R.string.news_tab_tendencias_query)),
        NewsCategory(context.getString(R.string.news_tab_novedades), context.getString(R.string.news_tab_novedades_query)),
        NewsCategory(context.getString(R.string.news_tab_consejos), context.getString(R.string.news_tab_consejos_query)),
        NewsCategory(context.getString(R.string.news_tab_actualidad), context.getString(R.string.news_tab_actualidad_query)),
    )

    fun setSelectedCategory(category: NewsCategory) {
        selectedCategory = category
    }

    /**
     * Loads the page of category that starts at offset and appends it to current; offset 0 loads
     * the first page only when the tab is still empty.
     */
    fun loadCategory(category: NewsCategory, offset: Int = 0, current: List<*> = emptyList<News>()) {
        if (offset == 0 && state.value.categories[category].orEmpty().isNotEmpty()) return
        state.update { it.copy(loading = true, error = false) }
        viewModelScope.launch {
            runCatching { newsApi.getNews(category.text, offset, PAGE_SIZE) }
                .onSuccess { page ->
                    state.update {
                        val loaded = current.filterIsInstance<News>() + page
                        it.copy(categories = it.categories + (category to loaded), loading = false)
                    }
                }
                .onFailure { state.update { it.copy(loading = false, error = true) } }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
