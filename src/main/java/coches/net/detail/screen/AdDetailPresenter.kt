/*
 * Loads an ad by its id, then the dealer info of its professional seller, and uses that one result
 * to drive a dealer card view and four user actions. onCreate builds the request once and caches
 * it. It then subscribes a render chain that emits Loading, Loaded or Error, and four chains that
 * hand each action's dealer info to a navigator or to the phone interactor. Every subscription
 * goes into one CompositeDisposable, which onDestroy disposes.
 */
package coches.net.detail.screen

import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.AdData
import coches.net.adDetail.model.Seller
import com.fenlelia.motor.common.contact.R
import contact.ListingMapper
import app.analytics.leads.ContactTracker
import dealer.DealerInfoUiModel
import app.chat.ui.ListItem
import helpers.AdvertisingConsent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import app.actions3.ActionHandler
import presentation.NewsListUseCase
import presentation.NewsParams
import app.di.Tracker2
import app.detail.GetAdDetailUseCase
import app.detail.NewsNavigator

class AdDetailPresenter(
    private val adId: Int,
    private val view: NewsParams,
    private val analytics: AdData?,
    private val adDetailUseCase: GetAdDetailUseCase,
    private val getDealerInfoUseCase: NewsNavigator,
    private val requestPhoneContactInteractor: ListingMapper,
    private val contactTracker: ContactTracker,
    private val intentHelper: AdvertisingConsent,
    private val adDetailNavigator: ActionHandler,
    private val navigator: NewsListUseCase,
    private val dealerRatingFeatureFlag: ListItem,
    private val tracker: Tracker2,
    private val resources: Resources,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Once onDestroy disposes it, anything added later is disposed at once, so a second onCreate
     * on this instance keeps no subscriptions.
     */
    private val disposables = CompositeDisposable()
    /**
     * Action triggers for the chains in onCreate; a PublishSubject replays nothing, so anything
     * emitted before onCreate subscribes is lost.
     */
    private val contactSubject = PublishSubject.create<Unit>()
    private val phoneSubject = PublishSubject.create<Unit>()
    private val reportSubject = PublishSubject.create<Unit>()
    private val sharingSubject = PublishSubject.create<Unit>()

    override fun onCreate(owner: LifecycleOwner) {
        // Cached so every subscription below shares a single dealer info request
        val dealerInfoSingle =
            adDetailUseCase
                .execute(adId.toString())
                .flatMap { adDetail ->
                    val seller = adDetail.seller as Seller.Professional
                    // The cast throws for any seller that is not Seller.Professional; the render
                    // chain shows that error as DealerState.Error, and the action chains become
                    // empty.
                    getDealerInfoUseCase.execute(seller.contractId)
                }
                .cache()

        // startWithItem sits after observeOn, so Loading is rendered synchronously on the thread
        // calling onCreate, before Loaded or Error arrives on main; the error callback only
        // rethrows what fails downstream.
        dealerInfoSingle
            .map<DealerState> { dealerInfo ->
                val phone = dealerInfo.phone
                val website = dealerInfo.website
                val address = dealerInfo.address
                // The button label is null when there is no phone, the call text when the device
                // can place calls, and the show-phone text otherwise.
                val phoneButtonText =
                    if (phone == null) {
                        null
                    } else if (intentHelper.canMakePhoneCalls()) {
                        resources.getString(R.string.call)
                    } else {
                        resources.getString(R.string.show_phone)
                    }
                // Kept only while the rating flag is enabled, so a disabled flag renders a null
                // rating even when the dealer has one.
                val rating =
                    dealerInfo.rating?.takeIf {
                        dealerRatingFeatureFlag.provider.isEnabled(dealerRatingFeatureFlag)
                    }
                // The second address line joins postal code, city and province with spaces, so
                // 08001, City and Province give "08001 City Province"; a missing website becomes
                // false plus "", and a missing phone becomes "".
                DealerState.Loaded(
                    DealerInfoUiModel(
                        dealerInfo.name,
                        dealerInfo.logo,
                        address.street,
                        "${address.postalCode} ${address.city} ${address.province}",
                        dealerInfo.images.firstOrNull(),
                        website != null,
                        website ?: "",
                        phoneButtonText,
                        phone ?: "",
                        address.location,
                        dealerInfo.schedule,
                        rating
                    )
                )
            }
            .onErrorReturnItem(DealerState.Error)
            .toObservable()
            .observeOn(main)
            .startWithItem(DealerState.Loading)
            .subscribe({ view.render(it) }, { throw it })
            .addTo(disposables)

        // withLatestFrom drops taps until the dealer info has arrived, and a failed load becomes
        // an empty stream, so taps are then ignored rather than erroring; the phone, report and
        // share chains below work the same way.
        contactSubject
            .withLatestFrom(
                dealerInfoSingle.toObservable().onErrorResumeNext { Observable.empty() },
                BiFunction { _: Unit, dealerInfo: Seller.Professional -> dealerInfo }
            )
            .observeOn(main)
            .subscribe({ dealerInfo -> adDetailNavigator.openContactForm(adId, dealerInfo) }, { throw it })
            .addTo(disposables)

        phoneSubject
            .withLatestFrom(
                dealerInfoSingle.toObservable().onErrorResumeNext { Observable.empty() },
                BiFunction { _: Unit, dealerInfo: Seller.Professional -> dealerInfo }
            )
            .observeOn(main)
            .subscribe({ dealerInfo -> requestPhoneContactInteractor.requestPhone(adId, dealerInfo) }, { throw it })
            .addTo(disposables)

        reportSubject
            .withLatestFrom(
                dealerInfoSingle.toObservable().onErrorResumeNext { Observable.empty() },
                BiFunction { _: Unit, dealerInfo: Seller.Professional -> dealerInfo }
            )
            .observeOn(main)
            .subscribe({ dealerInfo -> navigator.openReport(dealerInfo) }, { throw it })
            .addTo(disposables)

        sharingSubject
            .withLatestFrom(
                dealerInfoSingle.toObservable().onErrorResumeNext { Observable.empty() },
                BiFunction { _: Unit, dealerInfo: Seller.Professional -> dealerInfo }
            )
            .observeOn(main)
            .subscribe({ dealerInfo -> navigator.share(dealerInfo) }, { throw it })
            .addTo(disposables)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }
}
