/*
 * Buys one extra ad product for an ad, driven by the activity. attachView must come first, because
 * it creates the navigator and the payments agent. load shows a loading dialog, then fetches the
 * user id, the ad's non-visibility products and the Play details of the first of them, and starts
 * the purchase. The activity closes whether the purchase succeeds or fails. stop cancels what is
 * pending and drops the view.
 */
package app.purchase

import app.navigation.ActivityNavigator
import app.products.ProductsApi
import auth.session.CategoryRepository
import com.fenlelia.motor.products.BuyExtraAdActivity
import com.fenlelia.motor.products.agent.InAppPaymentsAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Buys the extra ad product for an ad waiting for payment, then closes. When Play does not charge
 * it, the ad simply keeps waiting.
 */
class BuyExtraAdPresenter(
    private val productsApi: ProductsApi,
    private val sessionRepository: CategoryRepository,
    private val agentFactory: (BuyExtraAdActivity) -> InAppPaymentsAgent,
) : BuyExtraAdContract {

    var view: BuyExtraAdActivity? = null
    lateinit var navigator: ActivityNavigator
    private var agent: InAppPaymentsAgent? = null
    private val disposables = CompositeDisposable()

    override fun attachView(view: BuyExtraAdActivity) {
        this.view = view
        navigator = ActivityNavigator(view)
        agent = agentFactory(view)
    }

    override fun load(adId: String) {
        // Before attachView there is no agent, and load does nothing.
        val agent = agent ?: return
        view?.let { it.getLoadingDialog().show(it.supportFragmentManager, "LOADING") }
        // Only the first backend product is queried; an empty product list makes items.first()
        // throw, which lands in the error branch and closes the screen.
        disposables.add(
            sessionRepository.getUserId().toSingle()
                .flatMap { userId -> productsApi.fetchProducts(adId = adId, userId = userId, isVisibilityProduct = false) }
                .flatMap { products -> agent.queryProductDetails(products.take(1).map { it.storeProductId }) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { items -> agent.buyProduct(items.first(), adId).firstOrError() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.dismissAndFinish() }, { error ->
                    Timber.e(error, "Extra ad not bought")
                    // A failure closes the screen exactly as success does; the error is only
                    // logged.
                    view?.dismissAndFinish()
                })
        )
    }

    override fun stop() {
        // clear, unlike dispose, leaves the container usable, so a later load can still add to it.
        disposables.clear()
        view = null
    }
}
