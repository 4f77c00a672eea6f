package detailui

import coches.net.detail.GalleryAdActivity

/** Kind 0: going back from the gallery closes it. */
class GalleryBackCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as GalleryAdActivity).finish()
    }
}
