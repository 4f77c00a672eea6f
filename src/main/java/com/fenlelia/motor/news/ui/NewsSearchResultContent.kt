/*
 * Draws the search results screen: a top bar with the title and a back arrow that finishes the
 * activity. Below it is a NewsList of the uiState category whose name is empty. Reaching the end
 * of the list asks the view model for the next page of that category.
 */
package com.fenlelia.motor.news.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import newsfeed.NewsList
import newsfeed.NewsListUiState

/**
 * The news found for a searched term, with the title that names it.
 */
@Composable
fun NewsSearchResultContent(
    activity: NewsSearchResultActivity,
    title: String,
    uiState: State<NewsListUiState>
) {
    // If several categories have an empty name, the last one wins; if none does, entry is null and
    // the list is empty.
    val entry = uiState.value.categories.entries.lastOrNull { it.key.name.isEmpty() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = { activity.finish() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { padding ->
        NewsList(
            news = entry?.value.orEmpty(),
            openDetailFunction = NewsSearchOpenDetailFunction(activity),
            videoClickedFunction = NewsSearchVideoClickFunction(activity),
            onEndReached = { news ->
                val list = news as List<*>
                if (entry != null && list.size % 20 == 0) {
                    // More is loaded only when the size is a multiple of 20. For example, 40 items
                    // ask for the page at offset 40, while 37 mean the last page came back short
                    // and nothing more is requested.
                    activity.viewModel.viewModelScope.launch { activity.viewModel.loadCategory(entry.key, list.size, list) }
                }
            }
        )
    }
}
