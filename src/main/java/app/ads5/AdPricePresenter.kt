package app.ads5

import adprice.LoadNextAdPrice
import adprice.PriceResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class AdPricePresenter(
    val ui: AdPriceUi,
    val loadNextAdPrice: LoadNextAdPrice
) : DefaultLifecycleObserver {

    /**
     * The same instance is handed to the chain built in onStart and used again in onStop.
     */
    val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // Loads the next ad price off the main thread and hands the result to the UI callbacks.
        val repository = loadNextAdPrice.repository
        val source = repository.dataSource.fetchNextAdPrice()
        // No price (a free ad) gives PriceResult.Free.
        val withDefault = source.map<PriceResult> { PriceResult.Price(it) }.defaultIfEmpty(PriceResult.Free)
        // A failed load hides the price, as a free ad does.
        val recovered = withDefault.onErrorReturn { error -> Timber.e(error); PriceResult.Free }
        val scheduled = recovered.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        scheduled.subscribe { result -> if (result is PriceResult.Price) ui.showPrice(result.price) else ui.hidePrice() }
            .addTo(disposables)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Runs on every stop, so each start that builds a new chain in onStart is matched by this
        // call.
        disposables.clear()
    }

    /**
     * Implemented by the view. The price reaches it as a Float.
     */
    interface AdPriceUi {
        fun showPrice(price: Float)
        fun hidePrice()
    }
}
