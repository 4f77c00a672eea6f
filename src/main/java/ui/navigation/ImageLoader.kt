/*
 * Loads image URLs into ImageViews with Coil and falls back to bundled placeholders. In both
 * methods, a null or empty URL shows the no-photo drawable and disposes of the view's request.
 * Otherwise an asynchronous request is enqueued with a loading placeholder, a broken-link error
 * image, memory caching and fill scaling. Only load sets a fixed size. loadPhotoOrEmpty leaves
 * sizing to Coil.
 */
package ui.navigation

import android.widget.ImageView
import coil.dispose
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import com.fenlelia.motor.uikit.R

class ImageLoader : AdRequestFactory {

    override fun load(target: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            // Disposing cancels any in-flight request for this view, so a late result cannot
            // replace the placeholder.
            target.dispose()
            target.setImageResource(R.drawable.uikit_placeholder_no_photo)
        } else {
            val imageLoader = target.context.imageLoader
            val builder = ImageRequest.Builder(target.context)
            builder.data(url)
            builder.target(target)
            builder.placeholder(R.drawable.uikit_placeholder_loading_new)
            builder.error(R.drawable.uikit_placeholder_broken_link)
            // Decoding is bounded to 640x480 whatever the view's size, which limits memory use for
            // large source images.
            builder.size(640, 480)
            builder.memoryCachePolicy(CachePolicy.ENABLED)
            builder.scale(Scale.FILL)
            imageLoader.enqueue(builder.build())
        }
    }

    override fun loadPhotoOrEmpty(target: ImageView, url: String?) {
        val noPhoto = R.drawable.uikit_placeholder_no_photo
        val fail = R.drawable.uikit_placeholder_broken_link
        val loading = R.drawable.uikit_placeholder_loading_new
        if (url.isNullOrEmpty()) {
            target.setImageResource(noPhoto)
            // Here the placeholder is set before disposing, the reverse of the order used in load.
            target.dispose()
        } else {
            val imageLoader = target.context.imageLoader
            val builder = ImageRequest.Builder(target.context)
            builder.data(url)
            builder.target(target)
            builder.placeholder(loading)
            builder.error(fail)
            builder.memoryCachePolicy(CachePolicy.ENABLED)
            builder.scale(Scale.FILL)
            imageLoader.enqueue(builder.build())
        }
    }

}
