package feedback.client

import input.TrustFeedbackInputObjectLocator
import java.net.URL
import java.net.URLEncoder

/** Marks the feedback as opened before its answers are sent. */
object OpenFeedbackFetcher {

    /**
     * With an [openUrl] (the link the user came from), tells the service the feedback was opened,
     * with where from and the rating given there, then runs [onCompleteCallBack]; with none, runs it
     * at once.
     */
    fun fetchOpenFeedback(
        userToken: String,
        openUrl: String?,
        origin: String?,
        rating: Int?,
        ratingMode: String?,
        requestId: String,
        onFailureCallBack: (Exception) -> Unit,
        onCompleteCallBack: () -> Unit,
    ) {
        if (openUrl == null) {
            onCompleteCallBack()
            return
        }
        val config = checkNotNull(TrustFeedbackInputObjectLocator.instance) { "TrustFeedbackInputObjectLocator not initialized" }.config
        val params = listOfNotNull(
            "token=${URLEncoder.encode(userToken, "UTF-8")}",
            origin?.let { "origin=${URLEncoder.encode(it, "UTF-8")}" },
            rating?.let { "rating=$it" },
            ratingMode?.let { "ratingMode=${URLEncoder.encode(it, "UTF-8")}" },
        ).joinToString("&")
        val separator = if (openUrl.contains('?')) "&" else "?"
        config.serviceClient().get(URL(openUrl + separator + params), null, requestId, onFailureCallBack) { onCompleteCallBack() }
    }
}
