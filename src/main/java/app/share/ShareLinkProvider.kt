package app.share

import android.net.Uri
import com.fenlelia.motor.calvovia.R
import android.content.Context

/** The public link of an ad, tagged with where it was shared from. */
class ShareLinkProvider(private val context: Context) {
    fun createLink(adId: String, contentType: ShareContentType, source: String?): String =
        Uri.parse(context.getString(R.string.share_ad_base_url)).buildUpon()
            .appendPath(adId)
            .appendQueryParameter("utm_campaign", contentType.campaign)
            .apply { source?.let { appendQueryParameter("utm_source", it) } }
            .build()
            .toString()
}
