/*
 * Maps each pager page index it receives to the category at that position in the UI state and
 * hands it to the view model. It then dispatches one tracking event chosen by the category's text.
 * collectCategorySelection drives it with the pager's current page.
 */
package com.fenlelia.motor.news.ui

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.fenlelia.motor.news.R
import events.CategoryActualidad
import events.CategoryAll
import events.CategoryConsejos
import events.CategoryNovedades
import events.CategoryPruebas
import events.CategoryReportajes
import events.CategoryTendencias
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import newsfeed.NewsListUiState

internal class CategorySelectionCollector(
    private val activity: NewsListComposeActivity,
    private val categoriesState: State<NewsListUiState>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // The index picks a key by position in the map's iteration order, so page 2 selects the
        // third key. An index at or past the key count throws IndexOutOfBoundsException.
        val selectedTab = categoriesState.value.categories.keys.toList()[value]
        // This is launched, not awaited, so emit goes on to dispatch tracking without waiting for
        // setSelectedCategory.
        activity.viewModel.viewModelScope.launch {
            activity.viewModel.setSelectedCategory(selectedTab)
        }

        val selectedCategory = selectedTab.text
        activity.viewModel.apply {
            // Tracks the selected tab by matching its query against the known tab queries
            when (selectedCategory) {
                "" -> {
                    eventDispatcher.dispatch(CategoryAll)
                }

                // Query strings are resolved on every emission, and branches are tried in order.
                // Text that matches none dispatches no event.
                context.getString(R.string.news_tab_novedades_query) -> {
                    eventDispatcher.dispatch(CategoryNovedades)
                }

                context.getString(R.string.news_tab_actualidad_query) -> {
                    eventDispatcher.dispatch(CategoryActualidad)
                }

                context.getString(R.string.news_tab_pruebas_query) -> {
                    eventDispatcher.dispatch(CategoryPruebas)
                }

                context.getString(R.string.news_tab_consejos_query) -> {
                    eventDispatcher.dispatch(CategoryConsejos)
                }

                context.getString(R.string.news_tab_tendencias_query) -> {
                    eventDispatcher.dispatch(CategoryTendencias)
                }

                context.getString(R.string.news_tab_reportajes_query) -> {
                    eventDispatcher.dispatch(CategoryReportajes)
                }
            }
        }
    }
}
