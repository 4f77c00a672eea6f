/*
 * Holds the collaborators used to route deep links and ties its Rx subscriptions and coroutine
 * scope to the owner's lifecycle. onDestroy disposes the Rx work and cancels the scope, so this
 * presenter should not be reused once its owner is destroyed. Alert links apply their saved
 * filters and then open the search screen. A helper turns a pricedrop query parameter into a price
 * drop target.
 */
package coches.net.deeplinking.presenter

import interactors.LoadMyAdsInteractor as AccountAdListInteractor
import alerts.AdConfigProvider as AlertRepository
import alerts.ApplyFiltersFromAlertUseCase
import app.navigation2.DeepLinks
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import navigation.Navigator as TalraDorNavigator
import bconf.BconfRepository
import campaign.CampaignTracker
import com.fenlelia.motor.talrador.appointment.domain.GetAvailableDealers
import dispatcher.DeepLinkScreens as DeepLinkNavigator
import dispatching.DeepLinkDispatchingUseCase
import dispatching.DeepLinkTarget
import dispatching.LoadRentingSearchFromURLUseCase
import events.EventDispatcher
import app.purchases.DeepLinkNavigator as MainNavigator
import talrador.GetTalraDorAppraisalUseCase
import messaging.MessageQueue
import news.NewsNavigator
import search.LoadProfessionalStockFromURLInteractor
import dispatcher.LinkResolver as LoadSearchFromURLInteractor
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import app.domain.models.LoggedUserAgent
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import sections.SectionsRepository as SectionRepository

class DeepLinkingDispatcherPresenter(
    private val loadSearchFromURLInteractor: LoadSearchFromURLInteractor,
    private val loadProfesionalStockFromURLInteractor: LoadProfessionalStockFromURLInteractor,
    private val welneBexInteractor: AccountAdListInteractor,
    private val deepLinkDispatchingUseCase: DeepLinkDispatchingUseCase,
    private val getAdDetailUseCase: AdDetailUseCase,
    private val applyFiltersFromAlertUseCase: ApplyFiltersFromAlertUseCase,
    private val getTalraDorAppraisalUseCase: GetTalraDorAppraisalUseCase,
    private val loadRentingSearchFromURLUseCase: LoadRentingSearchFromURLUseCase,
    private val alertRepository: AlertRepository,
    private val messageQueue: MessageQueue,
    private val userAgent: LoggedUserAgent,
    private val navigator: DeepLinkNavigator,
    private val newsNavigator: NewsNavigator,
    private val mainNavigator: MainNavigator,
    private val campaignTracker: CampaignTracker,
    private val sectionRepository: SectionRepository,
    private val bconfRepository: BconfRepository,
    private val getAvailableDealers: GetAvailableDealers,
    private val talraDorNavigator: TalraDorNavigator,
    private val eventDispatcher: EventDispatcher,
    private val mainScheduler: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Collects Rx subscriptions started here. After onDestroy disposes it, any subscription added
     * to it is disposed at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failing child does not
     * cancel its siblings.
     */
    private val scope: CoroutineScope = MainScope()

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
        // A null cause cancels the scope with a default CancellationException. Coroutines launched
        // in it afterwards do not run.
        scope.cancel(null)
    }

    /**
     * Applies the filters stored for an alert and then always ends on the search screen. The use
     * case takes the url first and the uuid second, the reverse of this method's parameters.
     */
    private fun applyAlertFilters(uuid: String, url: String) {
        val completable = applyFiltersFromAlertUseCase(url, uuid)
            .observeOn(mainScheduler)
        // Both success and error open the same search URI, so a failed filter load still lands the
        // user on search.
        disposables.add(completable.subscribeBy({ navigator.openUri(DeepLinks.searchUri) }, { navigator.openUri(DeepLinks.searchUri) }))
    }

    /**
     * Checks only whether a pricedrop parameter name is present, ignoring its value. For example,
     * "?pricedrop=0" still gives PriceDrop, while "?PriceDrop=1" gives null because the match is
     * case-sensitive.
     */
    private fun parsePriceDropFilter(url: String): DeepLinkTarget.PriceDrop? =
        if (Uri.parse(url).queryParameterNames.contains("pricedrop")) DeepLinkTarget.PriceDrop else null

}
