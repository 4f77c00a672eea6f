package com.fenlelia.motor.recommendations

import androidx.lifecycle.ViewModel
import app.navigation2.RecommendationOrigin
import kotlinx.coroutines.flow.MutableStateFlow
import tracking.Tracker

/** The recommendations widget of a screen: what it shows, and where its events say it came from. */
class RecommendationsViewModel(
    val origin: RecommendationOrigin,
    val tracker: Tracker,
) : ViewModel() {
    val state = MutableStateFlow<RecommendationsUiState>(RecommendationsUiState.Idle)
}
