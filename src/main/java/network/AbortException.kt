package network

/** A request that was cancelled before it finished. */
class AbortException : Exception("Request aborted")
