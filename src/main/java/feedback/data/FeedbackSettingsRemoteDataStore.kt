package feedback.data

import com.google.gson.Gson
import uh.ArticleState as ServiceClient

/** The settings of the feedback service, at [baseUrl]. */
class FeedbackSettingsRemoteDataStore(
    val gson: Gson,
    val baseUrl: String,
    val headers: LinkedHashMap<String, String>?,
    val client: ServiceClient,
)
