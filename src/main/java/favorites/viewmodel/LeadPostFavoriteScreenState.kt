/*
 * Immutable screen state holding predefined messages, the selected one and the visible step.
 */
package favorites.viewmodel

import messages.PredefinedMessage

data class LeadPostFavoriteScreenState(
    val showAgain: Boolean,
    val messages: List<PredefinedMessage>,
    val selectedMessage: PredefinedMessage?,
    val visibleStep: LeadPostStep,
)
