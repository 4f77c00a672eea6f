package payments

import app.products.ProductsApi
import auth.session.CategoryRepository
import billing.PlayStorePurchase
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import purchases.PurchaseDao
import purchases.PurchaseEntity
import purchases.PurchaseStatus

/**
 * The purchases made in Play for an ad. A purchase is recorded for its ad before the billing flow
 * starts, and once Play has charged it, it is sent to the backend as an order of that ad.
 */
class PaymentsRepository(
    private val productsApi: ProductsApi,
    private val purchaseDao: PurchaseDao,
    private val sessionRepository: CategoryRepository,
) {

    fun sendInAppPaymentsInit(adId: String, productId: String): Completable =
        sessionRepository.getUserId().flatMapCompletable { userId ->
            Completable.fromAction {
                purchaseDao.insert(PurchaseEntity(null, adId, userId, productId, productId, null, null, PurchaseStatus.PENDING))
            }
        }

    fun sendInAppPurchase(purchase: Purchase): Completable =
        Observable.fromIterable(purchase.products).concatMapCompletable { sku ->
            Completable.defer {
                val pending = purchaseDao.getPendingPurchasesBySku(sku).firstOrNull()
                    ?: return@defer Completable.complete()
                productsApi.createPlayStoreOrder(pending.adId, PlayStorePurchase(sku, purchase.purchaseToken, purchase.orderId))
                    .andThen(Completable.fromAction { purchaseDao.delete(pending) })
            }
        }
}
