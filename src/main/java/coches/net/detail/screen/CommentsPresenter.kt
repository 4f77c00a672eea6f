/*
 * Loads one ad's detail on lifecycle creation and renders its seller comments: Loading first, then
 * Comments with the text, or NoComments when the text is missing, blank or the load fails. The
 * subscription is disposed in onDestroy, and the other lifecycle callbacks do nothing.
 */
package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import model.AdDetail
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Scheduler

class CommentsPresenter(
    private val adId: Int,
    private val view: CommentsView,
    private val adDetailUseCase: AdDetailUseCase,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // Blank or missing comments are shown as having no comments
        val disposable = adDetailUseCase.getAdDetail(adId.toString(), false).map { adDetail: AdDetail ->
            val comments = adDetail.comments
            // isBlank treats whitespace-only text such as "  \n" as empty, so it renders
            // NoComments just like null.
            if (comments == null || comments.isBlank())
                AdDetailReducer.NoComments
            else
                AdDetailReducer.Comments(comments)
        }
            .onErrorReturnItem(AdDetailReducer.NoComments)
            .toObservable()
            .observeOn(main)
            .startWithItem(AdDetailReducer.Loading)
            .subscribe({ view.render(it) }, { throw it }, Functions.EMPTY_ACTION)
        // Kept so that onDestroy cancels a load that has not finished yet.
        disposables.add(disposable)
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        // Stops rendering once the owner is destroyed, and rejects any later additions.
        disposables.dispose()
    }
}
