/*
 * Loads the next ad price each time the owner starts and shows either a loading state or the price
 * on the publish button. The request runs on the io scheduler and its result is delivered on the
 * Android main thread. onStop clears the subscription, so a result that arrives after the stop
 * never reaches the view.
 */
package com.fenlelia.motor.calvovia.publish

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import adprice.LoadNextAdPrice
import adprice.PriceResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class PublishButtonPresenter(
    private val ui: PublishButtonView,
    private val loadNextAdPrice: LoadNextAdPrice
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // A Single emits once, so each start shows loading, shows the price or does nothing; a
        // Free result leaves the view as it was.
        disposables += loadNextAdPrice()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    when (it) {
                        is PriceResult.Loading -> ui.showLoading()
                        is PriceResult.Price -> ui.showPrice(it.price)
                        is PriceResult.Free -> Unit
                    }
                },
                onError = PriceErrorHandler
            )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Errors are only logged, and the view keeps whatever it showed before.
     */
    private object PriceErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) =
            Timber.e(error, "Error updating price")
    }

    interface PublishButtonView {
        fun showLoading()
        fun showPrice(price: Float)
    }
}
