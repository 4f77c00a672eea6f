package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import e9.Tracker
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import nc.CarouselNavigator
import nc.CarouselPhotoView
import zb.AdDetailUseCase

class CarouselPhotoPresenter(
    private val view: CarouselPhotoView,
    private val adDetailUseCase: AdDetailUseCase,
    private val navigator: CarouselNavigator,
    private val tracker: Tracker,
    private val main: Scheduler,
) : DefaultLifecycleObserver {

    val currentPage: Int = 0

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        disposables += adDetailUseCase.getAdDetail(currentPage.toString(), false)
            .map { ad ->
                when {
                    // Only the first five photos are passed, but the count is the full total. For
                    // example, 12 photos pass five photos with a count of 12.
                    ad.photos.isNotEmpty() -> PhotoState.Success(
                        ad.photos.take(5),
                        ad.photos.size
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
}
