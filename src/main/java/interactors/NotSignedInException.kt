package interactors

/** A use case of the user's own ads was asked for with nobody signed in. */
class NotSignedInException : IllegalStateException("No signed-in user")
