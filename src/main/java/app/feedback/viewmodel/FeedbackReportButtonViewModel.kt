/*
 * Exposes a participant's review id and text through the participant view model, giving null when
 * any link in the chain is missing.
 */
package app.feedback.viewmodel

import model.Participant

data class FeedbackReportButtonViewModel(
    private val participant: Participant? = null
) : ParticipantViewModel() {

    override fun getParticipantId(): Int? = participant?.review?.id

    override fun getParticipantName(): String? = participant?.review?.text
}
