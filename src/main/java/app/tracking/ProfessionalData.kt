package app.tracking

/** A professional seller as a link names it: its id and the text that goes with it. */
data class ProfessionalData(val id: String, val info: String?)
