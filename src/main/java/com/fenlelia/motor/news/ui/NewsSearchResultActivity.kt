/*
 * Shows news search results for the term extra and reports that a result list was viewed. onCreate
 * removes "/" from the term only for the quoted title. The unmodified term goes to loadCategory
 * inside a NewsCategory with an empty first argument. onStart dispatches a ListViewedEvent with
 * the term as its keywords.
 */
package com.fenlelia.motor.news.ui

import analytics.PageSection
import tracking.PageType
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import auth.AuthRepository
import com.fenlelia.motor.news.R
import newsfeed.NewsCategory
import newsfeed.SearchViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import motor.theme.AppTheme
import tracking.ListViewedEvent
import util.stringExtra

class NewsSearchResultActivity : AppCompatActivity() {

    private val term: String by stringExtra("EXTRA:TERM")
    internal val viewModel: SearchViewModel by viewModel()
    internal val authRepository: Lazy<AuthRepository> = lazy { get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every "/" is dropped for display, so "a/b" is shown as "ab" in quotes; the search itself
        // still uses the original term.
        val searchText = term.filter { it.toString() != "/" }
        val title = getString(R.string.news_result_search_title, "\"$searchText\"")
        setContent {
            val uiState = viewModel.categoriesState.collectAsState()
            viewModel.loadCategory(NewsCategory("", term))
            AppTheme {
                NewsSearchResultContent(
                    this@NewsSearchResultActivity,
                    title,
                    uiState
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each onStart, so the list view is reported again every time the screen returns
        // to the foreground, not only once when it is created.
        viewModel.eventDispatcher.dispatch(
            ListViewedEvent(
                "List News Viewed",
                "actualidad del motor",
                PageSection.EDITORIAL,
                PageType.LIST,
                "noticias",
                mapOf(
                    "keywords" to term,
                    "page_category_level2" to "portada"
                )
            )
        )
    }
}
