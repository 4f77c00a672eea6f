package network

import java.io.IOException

/**
 * A request that got no answer from the server: no connection, a timeout or a broken stream.
 */
class NetworkError(cause: IOException) : Exception(cause)
