package app.ads5

import adprice.LoadNextAdPrice
import adpricemapping.AdPriceMapper
import adpriceresult.AdPriceResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callbacks.PresenterCallback
import errorhandling.ErrorCallback
import fallback.ErrorResultMapper
import hr.b_2
import tr.j_2
import tr.r_2
import yr.d_2

class AdPricePresenter(
    val ui: AdPriceUi,
    val loadNextAdPrice: LoadNextAdPrice
) : DefaultLifecycleObserver {

    /**
     * The same instance is handed to the chain built in onStart and used again in onStop.
     */
    val disposables = b_2()

    override fun onStart(owner: LifecycleOwner) {
        // Loads the next ad price off the main thread and hands the result to the UI callbacks.
        val repository = loadNextAdPrice.repository
        val source = repository.dataSource.fetchNextAdPrice().j()
        // AdPriceResult.Failure is passed alongside the mapped source.
        val withDefault = j_2(source, AdPriceMapper(repository)).i(AdPriceResult.Failure)
        val recovered = r_2(withDefault, ErrorResultMapper(), null)
        val scheduled = recovered.l(Cr.a_2.c).g(fr.a_2.a())
        yr.a_2.a(d_2.e(scheduled, ErrorCallback(3), PresenterCallback(this, 8)), disposables)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Runs on every stop, so each start that builds a new chain in onStart is matched by this
        // call.
        disposables.e()
    }

    /**
     * Implemented by the view. The price reaches it as a Float.
     */
    interface AdPriceUi {
        fun showPrice(price: Float)
        fun hidePrice()
    }
}
