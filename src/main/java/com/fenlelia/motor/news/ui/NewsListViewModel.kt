/*
 * Holds the event dispatcher and viewed-news use cases for the news screens. It also exposes a
 * webview data state that starts at Loading and a channel of news-viewed events.
 */
package com.fenlelia.motor.news.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import events.EventDispatcher
import app.webview.WebViewViewModel.WebViewScreenDataState
import app.webview.WebViewViewModel.WebViewState
import usecase.AddNewViewedUseCase
import usecase.GetCountNewsViewedUseCase

class NewsListViewModel(
    val eventDispatcher: EventDispatcher,
    val addNewViewedUseCase: AddNewViewedUseCase,
    val getCountNewsViewedUseCase: GetCountNewsViewedUseCase
) : ViewModel() {

    val countState: MutableStateFlow<WebViewScreenDataState> = MutableStateFlow(
        WebViewScreenDataState(
            WebViewState.Loading
        )
    )
    /**
     * This is the same mutable object as countState, not a read-only view.
     */
    val countStateFlow = countState

    val newsViewedEvents = Channel<Any>()
    /**
     * With receiveAsFlow, each event reaches only one collector.
     */
    val newsViewedEventsFlow = newsViewedEvents.receiveAsFlow()

}
