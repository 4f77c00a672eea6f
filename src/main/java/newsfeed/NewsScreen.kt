/*
 * Draws the news section from a state that maps each category to its loaded news, with one pager
 * page per category. The caller owns the pager state and all loading: taps, searches and list ends
 * come back only as callbacks, and this code keeps nothing but the search text. Tabs and pages
 * line up by position in the category key list, so both follow the map's iteration order.
 */
package newsfeed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import motor.theme.AppTheme
import news.News

/**
 * The news section: a search box, one tab per category and, in each tab, its news; reaching the
 * end of a tab's list asks for the next page.
 */
@Composable
fun NewsScreen(
    title: String,
    categoriesState: NewsListUiState,
    pagerState: PagerState,
    actionFunction: () -> Any?,
    eventRouter: (Any?) -> Any?,
    openDetailFunction: (String, String, String) -> Unit,
    videoClickedFunction: (String, String) -> Unit,
    searchTermHandler: (Any?) -> Unit
) {
    // Tabs and pages index this list by position, so a map with insertion order, as mapOf gives,
    // keeps the tabs in the order the categories were added.
    val categories = categoriesState.categories.keys.toList()
    // Tab clicks animate the pager in this scope, which is cancelled when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = { actionFunction() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // The text survives recomposition but not recreation of the activity, because it is
            // remembered rather than saved. Only a non-blank query is sent to eventRouter when the
            // search key is pressed.
            var query by remember { mutableStateOf("") }
            TextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { if (query.isNotBlank()) eventRouter(query) })
            )
            if (categories.isNotEmpty()) {
                // The pager may sit on a page past the last tab; for example, page 3 with two
                // categories selects tab 1. This branch runs only with at least one category, so
                // lastIndex is never negative.
                ScrollableTabRow(selectedTabIndex = pagerState.currentPage.coerceAtMost(categories.lastIndex)) {
                    categories.forEachIndexed { index, category ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                            text = { Text(category.name) }
                        )
                    }
                }
            }
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                val news = categories.getOrNull(page)?.let { categoriesState.categories[it] }.orEmpty()
                // searchTermHandler serves as the end-of-list callback and receives the tab's
                // whole current list.
                NewsList(news, openDetailFunction, videoClickedFunction, searchTermHandler)
            }
        }
    }
}

/**
 * A list of news; the last item shown asks for more.
 */
@Composable
fun NewsList(
    news: List<News>,
    openDetailFunction: (String, String, String) -> Unit,
    videoClickedFunction: (String, String) -> Unit,
    onEndReached: (Any?) -> Unit
) {
    LazyColumn(Modifier.fillMaxSize()) {
        itemsIndexed(news) { index, item ->
            NewsRow(item, openDetailFunction, videoClickedFunction)
            // Because the effect is keyed on the size, it runs when the last item enters
            // composition and again if the list grows while that item is shown. An empty list has
            // no last item, so it never asks for more.
            if (index == news.lastIndex) {
                LaunchedEffect(news.size) { onEndReached(news) }
            }
        }
    }
}

/**
 * A tap plays the video when videoId is set, passing its tag; otherwise it opens the article
 * detail with the title, URL and tag.
 */
@Composable
fun NewsRow(
    item: News,
    openDetailFunction: (String, String, String) -> Unit,
    videoClickedFunction: (String, String) -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable {
                val videoId = item.videoId
                if (videoId != null) videoClickedFunction(videoId, item.tag) else openDetailFunction(item.title, item.url, item.tag)
            }
            .padding(12.dp)
    ) {
        // The fixed 96 by 64 dp size keeps the image slot the same while the image loads or when
        // it is null.
        AsyncImage(model = item.image, contentDescription = null, modifier = Modifier.size(96.dp, 64.dp))
        Column(Modifier.padding(start = 12.dp)) {
            Text(item.title, style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
            Text(item.date, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
        }
    }
}
