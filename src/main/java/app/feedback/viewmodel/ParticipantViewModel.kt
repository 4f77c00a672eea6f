package app.feedback.viewmodel

/** The participant a report button reports: its id and name, when known. */
abstract class ParticipantViewModel {
    abstract fun getParticipantId(): Int?
    abstract fun getParticipantName(): String?
}
