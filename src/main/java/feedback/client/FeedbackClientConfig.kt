package feedback.client

/** Where the feedback services are: [baseUrl] and the headers every call carries. */
class FeedbackClientConfig(
    val baseUrl: String,
    val headers: LinkedHashMap<String, String>? = null,
)
