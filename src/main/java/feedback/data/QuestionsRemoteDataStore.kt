/*
 * Fetches the questionnaire of a feedback, as a RemoteDataSource keyed by the user's token, and
 * parses the response body with Gson into a Questionnaire.
 */
package feedback.data

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import feedback.questions.Questionnaire
import trust.cache.RemoteDataSource
import uh.ArticleState as ServiceClient
import java.net.URL

/** The questionnaire of a feedback, by the user's token: GET {baseUrl}/feedback/{token}/questions. */
class QuestionsRemoteDataStore(
    private val gson: Gson,
    private val baseUrl: String,
    private val headers: LinkedHashMap<String, String>?,
    private val client: ServiceClient,
) : RemoteDataSource<String, Questionnaire> {

    override fun fetch(key: String, requestId: String, failure: (Exception) -> Unit, success: (Questionnaire) -> Unit) {
        // The key is the token. Trailing slashes of baseUrl are trimmed so the path joins with one
        // slash.
        client.get(URL("${baseUrl.trimEnd('/')}/feedback/$key/questions"), headers, requestId, failure) { body ->
            try {
                success(gson.fromJson(body, Questionnaire::class.java))
            } catch (e: JsonSyntaxException) {
                // A malformed body reaches failure as a JsonSyntaxException instead of throwing
                // out of the client's callback. Other exceptions from fromJson are not caught
                // here.
                failure(e)
            }
        }
    }
}
