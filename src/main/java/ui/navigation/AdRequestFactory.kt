package ui.navigation

import android.widget.ImageView

/** Loads an ad's photo from [url] into an image view; [ImageLoader] does it. */
interface AdRequestFactory {
    fun load(target: ImageView, url: String?)

    fun loadPhotoOrEmpty(target: ImageView, url: String?)
}
