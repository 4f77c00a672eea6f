package com.fenlelia.motor.calvovia.cognition.valvalix

/** The hero picture suggestion: loading, the current picture is best, or better pictures. */
sealed class ValvaLixSuggestionState {
    object Loading : ValvaLixSuggestionState()
    data class CurrentIsBest(val picture: String?) : ValvaLixSuggestionState()
    data class Suggestions(val pictures: List<String>) : ValvaLixSuggestionState()
}
