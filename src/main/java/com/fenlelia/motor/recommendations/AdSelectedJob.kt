package com.fenlelia.motor.recommendations

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The user picked the recommended ad [adId]: it opens. */
class AdSelectedJob(
    private val viewModel: RecommendationScreenViewModel,
    private val adId: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onAdClick(adId)
    }
}
