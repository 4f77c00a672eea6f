package auth.session

/** The session could not be written. */
object SessionError
