package com.fenlelia.motor.news.ui

internal class NewsDetailOnFinishedWebView(
    private val viewModel: NewsListViewModel
) {
    suspend fun run() {
        val counter = viewModel.addNewViewedUseCase.repository.addViewedNews()
        // Asks to enable push notifications on every third viewed news, from the 3rd up to the 15th
        if (counter in 3..15 && counter % 3 == 0) {
            viewModel.newsViewedEvents.trySend(NewsViewedAction.ShowPushPrompt)
        }
        // Refreshed after the increment so that observers read the new count.
        viewModel.getCountNewsViewedUseCase.repository.refresh()
    }
}
