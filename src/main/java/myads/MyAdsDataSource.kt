/*
 * Forwards removal of a user's ad to the API, returning its Completable unchanged.
 */
package myads

import datasource.AccountAdListApi
import io.reactivex.rxjava3.core.Completable

/** Changes to the user's ads. */
class MyAdsDataSource(private val api: AccountAdListApi) {
    fun removeAd(userId: String, adId: String): Completable = api.removeAd(userId, adId)
}
