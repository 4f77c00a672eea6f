/*
 * Drives the professional-seller section of an ad's detail screen. On create it loads the ad
 * detail and then the dealer's info, and caches that single result so the rendered view state and
 * every later tap share one fetch. The view gets Loading, then view data built from the dealer
 * info, or Error. Taps arrive as Unit events on PublishSubjects and are paired with the cached
 * dealer info through withLatestFrom before they reach subscribers or the navigator.
 * requestPhoneNumber runs its own request outside that cache, and every subscription lives in one
 * CompositeDisposable that onDestroy clears.
 */
package coches.net.detail.screen

import android.content.res.Resources
import app.analytics.leads.ContactTracker
import contact.ContactOrigin
import dealer.DealerInfo
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.subjects.PublishSubject
import tracking.CallClickEvent
import tracking.ShowPhoneClickEvent
import tracking.Tracker
import intents.IntentHelper
import phonecontact.RequestPhoneContactInteractor
import model.Seller
import ads.AdData as AdStateStore
import detailscreen.DialerNavigator
import detailscreen.ProfessionalSellerSubscriber
import detailscreen.ProfessionalSellerErrorHandler
import detailscreen.DealerInfoSubscriber
import detailscreen.DealerInfoErrorHandler
import detailscreen.ProfessionalSellerStateSubscriber
import detailscreen.ProfessionalSellerStateErrorHandler
import navigation.Navigator
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import usecase.GetDealerInfoUseCase
import contact.ContactType
import formatting.rxFlatMapAsCompositeString
import logging.Logger
import motos.net.R
import sellers.SellerProfile
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ProfessionalSellerPresenter(
    private val adId: Int,
    private val view: ProfessionalSellerView,
    private val adStateStore: AdStateStore?,
    private val adDetailUseCase: AdDetailUseCase,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val requestPhoneContactInteractor: RequestPhoneContactInteractor,
    private val contactTracker: ContactTracker,
    private val intentHelper: IntentHelper,
    private val adDetailNavigator: Navigator,
    private val navigator: DialerNavigator,
    private val tracker: Tracker,
    private val resources: Resources,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Every subscription below is added here and released in onDestroy; once it is disposed,
     * anything added later, such as a new phone request, is disposed at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Tap streams. A PublishSubject keeps no history, so taps sent before onCreate subscribes are
     * lost, and withLatestFrom also drops taps that come while the dealer info is still loading.
     */
    private val callClickSubject = PublishSubject.create<Unit>()
    private val showPhoneClickSubject = PublishSubject.create<Unit>()
    private val sellerSubject = PublishSubject.create<Unit>()
    private val contactSubject = PublishSubject.create<Unit>()

    fun trackCallClick() {
        callClickSubject.onNext(Unit)
        tracker.track(CallClickEvent(adId.toString()))
    }

    fun requestPhoneNumber() {
        // Each call starts a fresh request of its own, separate from the cached dealer info that
        // onCreate loads.
        disposables += requestPhoneContactInteractor.executeRx(ContactType.ProDealer, adId.toString())
            .observeOn(main)
            .subscribe(
                { response ->
                    // Shows the number on screen when no dialer is available
                    if (!navigator.navigateToDialer(response)) {
                        view.showPhoneNumber(response)
                    }
                    // The click is tracked whether the dialer opened or the number was shown; with
                    // no ad store, the origin carries null province ids.
                    contactTracker.trackTrackClicked(ContactOrigin.Dealer(adStateStore?.provinceIds), adId.toString(), "phone")
                },
                ContactErrorLogger
            )
    }

    fun trackShowPhoneClick() {
        showPhoneClickSubject.onNext(Unit)
        tracker.track(ShowPhoneClickEvent(adId.toString()))
    }

    /** A tap on the dealer's phone: dialled where the device can call, else shown. */
    fun onPhoneClicked() = if (intentHelper.hasTelephony()) trackCallClick() else trackShowPhoneClick()

    /** A tap on "contact": the contact form for the dealer opens once it is known. */
    fun onContactClicked() = contactSubject.onNext(Unit)

    /** A tap on the dealer: its page opens once it is known. */
    fun onSellerClicked() = sellerSubject.onNext(Unit)

    internal fun showPhone(dealerInfo: DealerInfo) {
        // A dealer without a phone leaves the view unchanged.
        dealerInfo.phone?.let(view::showPhoneNumber)
    }

    internal fun openDealer(dealerInfo: DealerInfo) = adDetailNavigator.openDealer(dealerInfo)

    override fun onCreate(owner: LifecycleOwner) {
        // Set while loading the ad detail, read when building the view data
        var hasHiddenSeller = false

        // cache runs the detail and dealer requests once, on the first subscription, and replays
        // the result or error to the render stream and to each tap stream; without it, every
        // toObservable below would fetch again.
        val dealerInfoSingle = adDetailUseCase.getAdDetail(adId.toString(), false)
            .flatMap { adDetail ->
                hasHiddenSeller = adDetail.hasHiddenSeller
                // The seller must be professional; any other kind fails the cast, and that failure
                // flows on as an error, which the render stream turns into Error.
                val sellerId = (adDetail.seller as Seller.Professional).id
                getDealerInfoUseCase.execute(sellerId)
            }
            .cache()

        disposables += dealerInfoSingle
            .map<PartialProfessionalSellerState> { dealerInfo ->
                PartialProfessionalSellerState.ProfessionalSellerViewData(
                    title = dealerInfo.name,
                    sellerName = if (hasHiddenSeller.not())
                        "${dealerInfo.contactDetail.firstName} ${dealerInfo.contactDetail.middleName} ${dealerInfo.contactDetail.lastName}"
                    else null,
                    location = dealerInfo.address.rxFlatMapAsCompositeString(),
                    aboutSeller = dealerInfo.aboutSeller,
                    hasLocation = hasHiddenSeller.not() && dealerInfo.location != null,
                    phoneText = dealerInfo.phone?.run {
                        // The label is set only when a phone exists: "call" on devices with
                        // telephony, "show phone" otherwise, the same choice onPhoneClicked makes.
                        if (intentHelper.hasTelephony()) resources.getString(R.string.call)
                        else resources.getString(R.string.show_phone)
                    },
                    phoneNumber = if (hasHiddenSeller.not()) dealerInfo.contactDetail.phone else null,
                    isPrivate = dealerInfo.contactDetail.sellerProfile is SellerProfile.PrivateSeller
                )
            }
            .onErrorReturnItem(PartialProfessionalSellerState.Error)
            .toObservable()
            .observeOn(main)
            .startWithItem(PartialProfessionalSellerState.Loading)
            .subscribe(view::render, ErrorRethrower)

        // With no combiner, this emits a Pair of the tap and the dealer info.
        disposables += callClickSubject
            .withLatestFrom(dealerInfoSingle.toObservable())
            .observeOn(main)
            .subscribe(DealerInfoSubscriber(this), DealerInfoErrorHandler)

        // This stream and the two below pass on only the dealer info and drop the Unit tap.
        disposables += showPhoneClickSubject
            .withLatestFrom(dealerInfoSingle.toObservable(), { _, dealerInfo -> dealerInfo })
            .observeOn(main)
            .subscribe(ProfessionalSellerStateSubscriber(this), ProfessionalSellerStateErrorHandler)

        disposables += sellerSubject
            .withLatestFrom(dealerInfoSingle.toObservable(), { _, dealerInfo -> dealerInfo })
            .observeOn(main)
            .subscribe(ProfessionalSellerSubscriber(this), ProfessionalSellerErrorHandler)

        disposables += contactSubject
            .withLatestFrom(dealerInfoSingle.toObservable(), { _, dealerInfo -> dealerInfo })
            .observeOn(main)
            .subscribe({ dealerInfo -> adDetailNavigator.openContactForm(adId, dealerInfo) }, ProfessionalSellerErrorHandler)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    /**
     * Phone request failures are only logged, and the view is not told.
     */
    private object ContactErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Logger.error(error, "Error contact")
        }
    }

    /**
     * Rethrows, so a failure in the render subscription is not silently dropped.
     */
    private object ErrorRethrower : Consumer<Throwable> {
        override fun accept(throwable: Throwable) { throw throwable }
    }
}
