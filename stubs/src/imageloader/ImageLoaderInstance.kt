// Stand-in for the image loader library's internal loader builder (that library version is not
// served): it only holds the context the memory cache is sized from.
package imageloader

import android.content.Context

class ImageLoaderInstance {
    /** The context the loader and its memory cache are built for. */
    class ImageRequestHolder(val context: Context)
}
