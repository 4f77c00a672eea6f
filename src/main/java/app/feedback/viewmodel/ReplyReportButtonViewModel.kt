/*
 * Exposes the id and text of the review's reply, giving null when the participant, review or reply
 * is absent.
 */
package app.feedback.viewmodel

import model.Participant

data class ReplyReportButtonViewModel(
    private val participant: Participant? = null
) : ParticipantViewModel() {

    override fun getParticipantId(): Int? = participant?.review?.reply?.id

    override fun getParticipantName(): String? = participant?.review?.reply?.text
}
