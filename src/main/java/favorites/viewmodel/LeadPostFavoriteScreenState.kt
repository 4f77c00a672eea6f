package favorites.viewmodel

import model.PredefinedMessage

/**
 * selectedMessage is nullable, so the screen may have no message chosen.
 */
data class LeadPostFavoriteScreenState(
    val showAgain: Boolean,
    val messages: List<PredefinedMessage>,
    val selectedMessage: PredefinedMessage?,
    val visibleStep: LeadPostStep,
)
