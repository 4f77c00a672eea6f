/*
 * Forwards a tapped position and the photo list to the activity view model's photo viewer.
 */
package ad.detail

import coches.net.detail.GalleryAdActivity

class GalleryPhotosCallback(private val activity: GalleryAdActivity) : (Int, List<Any?>) -> Unit {

    override fun invoke(position: Int, photos: List<Any?>) {
        activity.viewModel.photoViewer.open(position, photos)
    }
}
