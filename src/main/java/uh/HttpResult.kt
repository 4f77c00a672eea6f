package uh

/**
 * The error a trust service answered with, as it comes in the response body.
 */
class HttpResult(
    val code: String? = null,
    val description: String? = null
) : Exception(description ?: code)
