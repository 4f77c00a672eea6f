package com.fenlelia.motor.recommendations

import loadresult.RecommendedAd

/** The recommendations screen: loading, failed, or the ads with which of them are favourites. */
sealed class RecommendationsUiState {
    object Idle : RecommendationsUiState()

    object Error : RecommendationsUiState()

    data class Loaded(val recommendations: List<RecommendedAd>, val favoritesId: Set<String>) : RecommendationsUiState() {
        val items: List<RecommendedAd> get() = recommendations
    }
}

/** What the recommendations screen must do next. */
sealed class RecommendationsEvent {
    data class OpenAd(val adId: String) : RecommendationsEvent()
}
