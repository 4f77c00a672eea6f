package uh

import java.net.URL

/**
 * The HTTP client the trust services talk through; answers come back as text on the main thread.
 */
interface ArticleState {
    fun get(
        url: URL,
        headers: Map<String, String>?,
        requestId: String,
        failure: (Exception) -> Unit,
        success: (String) -> Unit
    )

    fun post2(
        url: URL,
        data: String,
        contentType: String,
        headers: Map<String, String>?,
        requestId: String,
        failure: (Exception) -> Unit,
        success: (String) -> Unit
    )

    /**
     * True when a call of that request was still going and has been cancelled.
     */
    fun cancelRequest(requestId: String): Boolean
}
