/*
 * Builds the analytics event sent when a hero picture suggestion appears, picking the hit
 * information from the suggestion state.
 */
package com.fenlelia.motor.calvovia.cognition.valvalix

import ad.analytics.AdWarningType
import tracking.AnalyticsEvent

/** A hero picture suggestion was shown (nothing is reported while it loads). */
class ValvaLixSuggestionShownEvent(state: ValvaLixSuggestionState) : AnalyticsEvent {
    override val name: String = "Ad Insertion Modal Viewed"
    /**
     * The when covers every subclass of the sealed state, so adding a state won't compile until it
     * is mapped here.
     */
    override val properties: Map<String, Any> = when (state) {
        is ValvaLixSuggestionState.CurrentIsBest -> mapOf("hit_information" to AdWarningType.HERO_PICTURE_CURRENT_SELECTION.hitInformation)
        is ValvaLixSuggestionState.Suggestions -> mapOf("hit_information" to AdWarningType.HERO_PICTURE_RECOMMENDATION.hitInformation)
        ValvaLixSuggestionState.Loading -> emptyMap()
    }
    override val version: Int = 1
}
