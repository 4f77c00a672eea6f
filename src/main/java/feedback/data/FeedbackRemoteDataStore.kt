/*
 * Posts a feedback's answers to the service. postAnswers wraps the list under "answers",
 * serialises it with Gson and hands it to the client together with the headers and the request id.
 */
package feedback.data

import com.google.gson.Gson
import model.Answer
import uh.ArticleState as ServiceClient
import java.net.URL

/** Sends the answers of a feedback: POST {baseUrl}/feedback/{token}/answers with them as JSON. */
class FeedbackRemoteDataStore(
    private val gson: Gson,
    private val baseUrl: String,
    private val headers: LinkedHashMap<String, String>?,
    private val client: ServiceClient,
) {
    fun postAnswers(token: String, answers: List<Answer>, requestId: String, failure: (Exception) -> Unit, success: () -> Unit) {
        // Two answers give {"answers":[…,…]}, and an empty list still posts {"answers":[]}.
        val body = gson.toJson(mapOf("answers" to answers))
        // trimEnd keeps a baseUrl ending in "/" from giving a double slash. The response body is
        // ignored, so success takes no value.
        client.post2(URL("${baseUrl.trimEnd('/')}/feedback/$token/answers"), body, "application/json", headers, requestId, failure) { success() }
    }
}
