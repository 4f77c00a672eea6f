package com.fenlelia.motor.news.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import newsfeed.NewsListUiState

/**
 * Suspends until cancelled; snapshotFlow emits the current page at once, then only when it
 * changes.
 */
internal suspend fun collectCategorySelection(
    pagerState: PagerState,
    activity: NewsListComposeActivity,
    categoriesState: State<NewsListUiState>
) {
    // Each page shown by the pager is reported as the selected category
    snapshotFlow { pagerState.currentPage }
        .collect(CategorySelectionCollector(activity, categoriesState))
}
