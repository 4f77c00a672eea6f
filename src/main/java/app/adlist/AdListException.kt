package app.adlist

/**
 * A further page of results could not be loaded; the ads already shown stay.
 */
class AdListException(cause: Throwable? = null) : Exception(cause)
