/*
 * Loads the ad's images once on create and renders Loading, then either a preview page or Empty;
 * the subscription is cleared on destroy.
 */
package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import tracking.Tracker
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import app.actions3.ActionHandler as CarouselNavigator
import app.detail.GetAdDetailUseCase as AdDetailUseCase

class CarouselPhotoPresenter(
    private val adId: Int,
    private val view: CarouselPhotoView,
    private val adDetailUseCase: AdDetailUseCase,
    private val navigator: CarouselNavigator,
    private val tracker: Tracker,
    private val main: Scheduler,
) : DefaultLifecycleObserver {

    val currentPage: Int = 0

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // A failed fetch renders as Empty, the same as an ad with no images.
        disposables += adDetailUseCase.getAdDetail(adId.toString(), false)
            .map { ad ->
                when {
                    // Shows at most the first five images along with the full count, so 12 images
                    // give 5 items and a count of 12.
                    ad.images.isNotEmpty() -> PhotoState.Success(
                        ad.images.take(5),
                        ad.images.size
                    )
                    else -> PhotoState.Empty
                }
            }
            .onErrorReturnItem(PhotoState.Empty)
            .toObservable()
            .observeOn(main)
            .startWithItem(PhotoState.Loading)
            .subscribe(view::render) { throw it }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear() cancels the subscription but keeps the container usable, unlike dispose().
        disposables.clear()
    }
}
