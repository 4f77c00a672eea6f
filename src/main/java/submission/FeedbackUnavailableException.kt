package submission

/** The feedback can no longer be answered: it is closed. */
class FeedbackUnavailableException : Exception("Feedback unavailable")
