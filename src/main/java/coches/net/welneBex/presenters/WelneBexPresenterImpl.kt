package coches.net.welneBex.presenters

import ads.Ad
import androidx.lifecycle.LifecycleOwner
import talrador.TalraDorAppraisalResult
import events.EventDispatcher
import talrador.TalraDor
import talrador.TalraDorAdData
import interactors.CustomerCareContactInteractor
import interactors.DeleteAccountAdInteractor
import interactors.GetUserAdsStatsInteractor
import interactors.LoadMyAdsInteractor
import interactors.RenewableAccountAdInteractor
import navigation.CertificationState
import navigation.Navigator
import sell.InstantOfferAvailabilityCheckedEvent
import sell.InstantOfferBlockedEvent
import sell.InstantOfferUnavailableEvent
import sell.SimilarAdsState
import app.domain.models.LoggedUserAgent
import standalone.StandAloneIO
import tracking.AccountAdClickedEvent
import tracking.AccountAdListShownEvent
import tracking.AdDeletedEvent
import tracking.AdDeletionFailedEvent
import tracking.EmptyStateActionEvent
import tracking.InstantOfferRequestedEvent
import tracking.OfferClickedEvent
import tracking.RenewAdClickedEvent
import talrador.GetTalraDorAppraisalUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class WelneBexPresenterImpl(
    private val ui: WelneBexPresenter.WelneBexView,
    private val navigator: Navigator,
    private val loadMyAds: LoadMyAdsInteractor,
    private val getUserAdsStatsInteractor: GetUserAdsStatsInteractor,
    private val deleteAccountAdInteractor: DeleteAccountAdInteractor,
    private val renewableAccountAdInteractor: RenewableAccountAdInteractor,
    private val customerCareContactInteractor: CustomerCareContactInteractor,
    private val getTalraDorAppraisalUseCase: GetTalraDorAppraisalUseCase,
    private val loggedUserAgent: LoggedUserAgent,
    private val eventsDispatcher: EventDispatcher,
    private val standAloneIO: StandAloneIO,
    private val main: Scheduler
) : WelneBexPresenter {

    /**
     * Set on each start from the logged user. Stays null when logged out or when the user has no
     * id, and is passed as is to the instant offer screen.
     */
    private var userId: String? = null

    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // Loading is shown before the login check, so the logged-out branch must replace it with
        // showLoggedOut.
        ui.showLoading()
        if (loggedUserAgent.isLogged()) {
            userId = loggedUserAgent.loggedUser().orElse(null)?.user?.id?.toString()
            loadAccountAds()
        } else {
            ui.showLoggedOut()
        }
    }

    override fun onStop(owner: LifecycleOwner) {

        disposables.clear()
    }

    override fun onRetry() {
        loadAccountAds()
    }

    override fun onDeleteAdClicked(ad: Ad) {
        val deletion = deleteAccountAdInteractor
            .provide(ad)
            .observeOn(main)
        deletion.subscribeBy(
            onError = {
                onLoadError(it)
                // Drafts fail without a tracking event; only published ads report the failure.
                if (!ad.isDraft()) eventsDispatcher.dispatch(AdDeletionFailedEvent)
            },
            onComplete = {
                // Reloads for drafts too, so the deleted entry leaves the list either way.
                loadAccountAds()
                // Only published ads show the deleted message and send the tracking event.
                if (!ad.isDraft()) {
                    ui.showAdDeleted()
                    eventsDispatcher.dispatch(AdDeletedEvent)
                }
            }
        ).addTo(disposables)
    }

    override fun onEmptyStateAction() {
        eventsDispatcher.dispatch(EmptyStateActionEvent)
    }

    override fun onAdActionClicked(accountAd: Ad) = handleAdAction(accountAd)

    /**
     * ad.action must be non-null or the !! throws. onOfferClicked checks this first, but
     * onAdActionClicked does not. Types 5 and 6 also need a non-null url. Types outside 1 to 6 are
     * ignored.
     */
    private fun handleAdAction(ad: Ad) {
        ad.action!!.let {
            when (it.type) {
                1 -> navigator.openAd(ad)
                2 -> navigator.openAd(ad)
                3 -> renewAd(ad)
                // Only errors reach the view; the success and completion callbacks do nothing.
                4 -> customerCareContactInteractor.provide().observeOn(main).subscribe(
                    {},
                    { error -> onLoadError(error) },
                    {},
                ).addTo(disposables)
                5 -> navigator.openExternalUrl(it.url!!)
                6 -> navigator.openInAppUrl(it.url!!)
            }
        }
    }

    override fun onStandAloneCheck() {
        if (standAloneIO.isStandAlone()) {
            navigator.openStandAloneSell()
        } else {
            navigator.openSell()
        }
    }

    override fun onAdSelected(adId: String) {
        eventsDispatcher.dispatch(AccountAdClickedEvent(adId))
        navigator.openAccountAd(adId)
    }

    override fun onOfferClicked(accountAd: Ad) {
        val url = accountAd.offer

        // An offer takes precedence over the action, and with neither the click does nothing.
        if (url != null) {
            ui.showOffer(accountAd)
            eventsDispatcher.dispatch(OfferClickedEvent)
        } else if (accountAd.action != null) {
            handleAdAction(accountAd)
        }
    }

    override fun onRenewAdClicked(ad: Ad) = renewAd(ad)

    override fun onAdDetailRequested(ad: Ad) {
        navigator.openAd(ad)
    }

    override fun onTalraDorRequested(ad: Ad) {
        // Tracked before the appraisal is fetched, so the request is counted even when loading
        // fails.
        eventsDispatcher.dispatch(InstantOfferRequestedEvent(ad.id.toString()))

        val appraisal = getTalraDorAppraisalUseCase(ad.id.toString())
            .observeOn(main)
        appraisal.subscribeBy(
            onError = { onLoadError(it) },
            onSuccess = {
                when (it) {
                    TalraDorAppraisalResult.NotAvailable -> {
                        // A missing title or subtitle becomes an empty string for the form.
                        navigator.openTalraDorForm(
                            TalraDorAdData(ad.id.toString(), ad.title ?: "", ad.subtitle ?: "", ad.details)
                        )
                    }

                    is TalraDorAppraisalResult.Available -> {
                        navigator.openTalraDor(
                            TalraDor(
                                id = ad.id.toString(),
                                price = it.price,
                                date = it.date,
                                deadline = it.deadline,
                                availableDays = it.availableDays,
                                auctionId = it.auctionId
                            ),
                            userId
                        )
                    }
                }
            }
        ).addTo(disposables)
    }

    override fun onAdOpened(ad: Ad) {
        navigator.openAdDetail(ad.id.toString())
    }

    override fun onNavigateBack() {
        navigator.goBack()
    }

    private fun loadAccountAds() {
        val adsStats = getUserAdsStatsInteractor.provide()
        val myAds = loadMyAds.provide().toObservable()
        // pairs each emitted ad list with the current stats
        val adsWithStats = Observable.combineLatest(myAds, adsStats) { ads, stats -> Pair(ads, stats) }
            .observeOn(main)
        adsWithStats.subscribeBy(
            onError = { onLoadError(it) },
            onNext = {
                // An empty list shows only the empty state. The shown event and the publish button
                // are handled only when there are ads.
                if (it.first.isEmpty())
                    ui.showEmptyState(it.second.canPublish)
                else {
                    eventsDispatcher.dispatch(AccountAdListShownEvent)
                    ui.showAds(it.first)
                    if (it.second.canPublish) ui.showPublishButton()
                    else ui.hidePublishButton()
                }
            },
        )
            .addTo(disposables)
    }

    private fun renewAd(ad: Ad) {
        eventsDispatcher.dispatch(RenewAdClickedEvent)

        renewableAccountAdInteractor
            .provide(ad.id.toString())
            .observeOn(main)
            .subscribe(
                {
                    ui.showAdRenewed()
                    // Reloads after renewing so the list reflects the renewed ad.
                    loadAccountAds()
                },
                { error -> onLoadError(error) },
            )
            .addTo(disposables)
    }

    private fun onLoadError(error: Throwable) {
        Timber.e(error, "Error loading user ad list")
        // Certification errors get their own message; every other error shows the generic one.
        if (error is CertificationState) ui.showCertificationError() else ui.showError()
    }

    override fun onTalraDorAvailabilityChecked() {
        ui.dismissTalraDorDialog()
        // All three instant offer callbacks report the same INSTANT_OFFER_NOT_AVAILABLE state, and
        // only this one also dismisses the dialog.
        eventsDispatcher.dispatch(InstantOfferAvailabilityCheckedEvent(
            SimilarAdsState.INSTANT_OFFER_NOT_AVAILABLE)
        )
    }

    override fun onTalraDorBlocked() {
        eventsDispatcher.dispatch(InstantOfferBlockedEvent(
            SimilarAdsState.INSTANT_OFFER_NOT_AVAILABLE)
        )
    }

    override fun onTalraDorUnavailable() {
        eventsDispatcher.dispatch(InstantOfferUnavailableEvent(
            SimilarAdsState.INSTANT_OFFER_NOT_AVAILABLE)
        )
    }
}
