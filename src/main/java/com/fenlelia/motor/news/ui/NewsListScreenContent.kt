/*
 * Builds the news list screen from the current UI state. It wires NewsScreen's callbacks to
 * activity actions: closing, opening search results, opening a news detail, and recording a video
 * click.
 */
package com.fenlelia.motor.news.ui

import android.content.Intent
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.actions2.SearchTermHandler
import com.fenlelia.motor.news.R
import events.TagTermsEvent
import newsfeed.NewsListUiState
import newsfeed.NewsScreen

@Composable
internal fun NewsListScreenContent(
    activity: NewsListComposeActivity,
    pagerState: PagerState,
    categoriesState: State<NewsListUiState>
) {
    val title = activity.getString(R.string.news_list_title)
    // Reading the state's value here means this composable recomposes when that state changes.
    val categories = categoriesState.value

    val actionFunction = { activity.finish() }
    // A search term opens the results screen, under "EXTRA:TERM".
    val eventRouter = { term: Any? ->
        activity.startActivity(Intent(activity, NewsSearchResultActivity::class.java).putExtra("EXTRA:TERM", term as String), null)
    }

    // The detail screen gets title, url and tag under lowercase "extra:" keys, the same keys
    // NewsSearchOpenDetailFunction uses.
    val openDetailFunction = { title: String, url: String, tag: String ->
        val startNewsDetailIntent = Intent(activity, NewsDetailActivity::class.java)
        startNewsDetailIntent.putExtra("extra:title", title)
        startNewsDetailIntent.putExtra("extra:url", url)
        startNewsDetailIntent.putExtra("extra:tag", tag)
        activity.startActivity(startNewsDetailIntent, null)
    }
    // Stores the video id in the auth repository, then dispatches a TagTermsEvent with the video's
    // tags.
    val videoClickedFunction = { id: String, videoTags: String ->
        activity.authRepository.value.store(id)
        activity.viewModel.let {
            it.eventDispatcher.dispatch(TagTermsEvent(videoTags))
        }
    }
    val searchTermHandler = SearchTermHandler(pagerState, activity, categoriesState)
    NewsScreen(
        title = title,
        categoriesState = categories,
        pagerState = pagerState,
        actionFunction = actionFunction,
        eventRouter = eventRouter,
        openDetailFunction = openDetailFunction,
        videoClickedFunction = videoClickedFunction,
        searchTermHandler = searchTermHandler
    )
}
