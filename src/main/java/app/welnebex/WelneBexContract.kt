/*
 * Declares the user's own-ads operations as RxJava types: one-shot reads are Maybe or Single, the
 * continuing list is a Flowable, and the actions are Observable or Completable.
 */
package app.welnebex

import ads.Ad
import auth.session.Session
import counts.AdCounts
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** The user's own ads: list, counts, renew, delete and customer care. */
interface WelneBexContract {
    /**
     * A Maybe, so it can complete without a value when nothing is cached.
     */
    fun getCachedAds(): Maybe<List<Ad>>
    fun getAdsAndCache(session: Session): Single<List<Ad>>
    fun observeAds(session: Session): Flowable<List<Ad>>
    fun contactCustomerCare(session: Session): Observable<Unit>
    fun renewAd(adId: String, session: Session): Observable<Unit>
    fun getAdCounts(session: Session): Single<AdCounts>
    fun removeAd(userId: String, adId: String): Completable
}
