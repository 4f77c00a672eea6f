/*
 * Shows news categories in a horizontal pager and loads each category when its page becomes
 * current. The section extra chooses the first page, and the mapping differs when
 * AdTypeHolder.current is MOTOS. The page count is read from categoriesState. An effect maps the
 * current page to a category key by its position and calls loadCategory.
 */
package com.fenlelia.motor.news.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import auth.AuthRepository
import flavor.AdType
import flavor.AdTypeHolder
import newsfeed.SearchViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import motor.theme.AppTheme
import util.optionalStringExtra

class NewsListComposeActivity : AppCompatActivity() {

    internal val viewModel: SearchViewModel by viewModel()
    internal val authRepository: Lazy<AuthRepository> = lazy { get() }
    private val section: String? by optionalStringExtra("extra:section")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val uiState = viewModel.categoriesState.collectAsState()
            val section = this.section ?: ""
            // The tab order differs between verticals
            val tabIndex = when (AdTypeHolder.current == AdType.MOTOS) {
                // For example, "novedades" opens page 2 for MOTOS and page 3 otherwise; a missing
                // or unknown section opens page 0.
                true -> when (section) {
                    "pruebas" -> 1
                    "novedades" -> 2
                    "consejos", "reportajes" -> 3
                    "actualidad" -> 4
                    else -> 0
                }
                false -> when (section) {
                    "pruebas" -> 1
                    "tendencias" -> 2
                    "novedades" -> 3
                    "consejos", "reportajes" -> 4
                    "actualidad" -> 5
                    else -> 0
                }
            }
            // initialPage is used only when the state is first remembered, while the page-count
            // lambda is re-read so the pager follows categories as they arrive.
            val pagerState = rememberPagerState(initialPage = tabIndex) {
                uiState.value.categories.size
            }
            val categories = uiState.value.categories.keys
            // Restarts when the key set changes; snapshotFlow emits the current page at once and
            // then on each change, so the first tab is loaded too.
            LaunchedEffect(categories) {
                snapshotFlow { pagerState.currentPage }.collect { page ->
                    uiState.value.categories.keys.elementAtOrNull(page)?.let {
                        viewModel.loadCategory(it)
                    }
                }
            }
            AppTheme {
                NewsListScreenContent(
                    this@NewsListComposeActivity,
                    pagerState,
                    uiState
                )
            }
        }
    }
}
