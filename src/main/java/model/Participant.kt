package model

/** A review of a deal, with the other party's reply to it, if any. */
data class Review(val id: Int, val text: String?, val reply: Review? = null)

/** One side of a deal as the feedback shows it, with its review. */
data class Participant(val review: Review?)
