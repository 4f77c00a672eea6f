/*
 * Braze hands every image request to this loader, which passes it to Glide. Requests for a view
 * are drawn straight into the ImageView, while bitmap requests block on a Glide future and give
 * null if it fails. The offline flag that Braze sets is shared by both paths and limits Glide to
 * its cache.
 */
package common

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import com.braze.enums.BrazeViewBounds
import com.braze.images.IBrazeImageLoader
import com.braze.models.cards.Card
import com.braze.models.inappmessage.IInAppMessage
import com.bumptech.glide.Glide

/** Loads the pictures of Braze's in-app messages, cards and pushes with Glide. */
class InAppImageLoader : IBrazeImageLoader {
    /**
     * Starts false, so network loads are allowed. It is read on each load, so a change only
     * affects requests made after it.
     */
    private var offline = false

    override fun renderUrlIntoInAppMessageView(context: Context, inAppMessage: IInAppMessage, imageUrl: String, imageView: ImageView, viewBounds: BrazeViewBounds?) =
        render(context, imageUrl, imageView)

    override fun renderUrlIntoCardView(context: Context, card: Card, imageUrl: String, imageView: ImageView, viewBounds: BrazeViewBounds?) =
        render(context, imageUrl, imageView)

    override fun getPushBitmapFromUrl(context: Context, extras: Bundle?, imageUrl: String, viewBounds: BrazeViewBounds?): Bitmap? =
        bitmap(context, imageUrl)

    override fun getInAppMessageBitmapFromUrl(context: Context, inAppMessage: IInAppMessage, imageUrl: String, viewBounds: BrazeViewBounds?): Bitmap? =
        bitmap(context, imageUrl)

    override fun setOffline(isOffline: Boolean) {
        offline = isOffline
    }

    private fun render(context: Context, url: String, view: ImageView) {
        // With offline true, an image that is not already in Glide's cache fails instead of being
        // fetched.
        Glide.with(context).load(url).onlyRetrieveFromCache(offline).into(view)
    }

    /** Called off the main thread by Braze; a picture that can't be had gives null. */
    private fun bitmap(context: Context, url: String): Bitmap? =
        runCatching { Glide.with(context).asBitmap().load(url).onlyRetrieveFromCache(offline).submit().get() }.getOrNull()
}
