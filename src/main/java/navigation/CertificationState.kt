package navigation

/** The user's account must be certified before its ads can be listed. */
class CertificationState(message: String? = null) : Exception(message)
