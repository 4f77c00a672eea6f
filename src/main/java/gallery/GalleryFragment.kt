package gallery

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import navigation.Navigator
import tracking.Tracker

/** The photos of an ad, one a page; choosing one is tracked and the gallery closes. */
class GalleryFragment : Fragment() {
    lateinit var viewModel: GalleryViewModel
}

/** The ad whose photos are shown, where the gallery was opened from, its tracker and its navigator. */
class GalleryViewModel(
    val adId: String,
    val source: String?,
    val tracker: Tracker,
    val navigator: Navigator,
) : ViewModel()
