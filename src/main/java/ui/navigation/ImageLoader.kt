package ui.navigation

import android.widget.ImageView
import app.ui.layout.ScaleType
import com.fenlelia.motor.uikit.R
import imageloading.ImageLoaders
import imagerequest.CachePolicy
import imagerequest.ImageRequest
import imageutils.ViewTargets
import transform.CropTransformation

class ImageLoader : AdRequestFactory {

    /**
     * A null or empty url sets the no-photo drawable and starts no request.
     */
    override fun loadPhoto(target: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            target.setImageResource(R.drawable.uikit_placeholder_no_photo)
        } else {
            val imageLoader = ImageLoaders.get(target.context)
            val builder = ImageRequest.Builder(target.context)
            builder.data = url
            builder.target(target)
            builder.placeholderResId = R.drawable.uikit_placeholder_loading_new
            builder.errorResId = R.drawable.uikit_placeholder_broken_link
            // The image is requested at 640x480 and cropped, unlike loadPhotoOrEmpty.
            builder.size(640, 480)
            builder.cachePolicy = CachePolicy.ENABLED
            builder.timeout(200)
            builder.transformation = CropTransformation()
            imageLoader.load(builder.build())
        }
    }

    /**
     * Has no fixed size or crop; it uses FILL scaling instead.
     */
    override fun loadPhotoOrEmpty(target: ImageView, url: String?) {
        val noPhoto = R.drawable.uikit_placeholder_no_photo
        val fail = R.drawable.uikit_placeholder_broken_link
        val loading = R.drawable.uikit_placeholder_loading_new
        if (url.isNullOrEmpty()) {
            target.setImageResource(noPhoto)
            // Also clears the view's target on empty input, so an earlier request for this view
            // cannot later replace the no-photo image.
            ViewTargets.with(target).clear()
        } else {
            val imageLoader = ImageLoaders.get(target.context)
            val builder = ImageRequest.Builder(target.context)
            builder.data = url
            builder.target(target)
            builder.placeholderResId = loading
            builder.errorResId = fail
            builder.cachePolicy = CachePolicy.ENABLED
            builder.timeout(200)
            builder.scaleType = ScaleType.FILL
            imageLoader.load(builder.build())
        }
    }

}
