package profilestate

/** A profile value with its error message id, or null when it has none. */
data class ProfileField(val value: String?, val error: Int? = null)
