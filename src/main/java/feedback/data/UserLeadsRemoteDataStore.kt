package feedback.data

import com.google.gson.Gson
import uh.ArticleState as ServiceClient

/** The leads of the user on the feedback service, at [baseUrl]. */
class UserLeadsRemoteDataStore(
    val gson: Gson,
    val baseUrl: String,
    val headers: LinkedHashMap<String, String>?,
    val client: ServiceClient,
)
