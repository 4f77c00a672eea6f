package app.di3

import accountads.AccountAdsContract
import accountads.AccountAdsPresenter
import accountadsstore.WelneBexStore
import addetail.AdDetailUseCase
import adedit.form.AdEditionCoordinator
import ad.analytics.CalvoViaModalDependencies
import app.dependencies.AdRepositoryHolder
import adsdetail.AdActionTrackerUseCase
import adsdetail.AdDeleteTracker
import adsdetail.AdDetailStore
import adsdetail.AdDetailTracker
import adsdetail.MainListStore
import ads.wiring.AdsApiHolder
import ads.wiring.PagingState
import app.tracking2.AnalyticsTracker
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.motor.mobilityServices.ui.detail.StationDetailViewModel
import formatting.TextFormatter
import kotlin.jvm.functions.Function2
import mobilityargs.StationDetailArguments
import app.routing.BackStackNavigator
import profiletracking.ProfileTracker
import search.AdsLoader
import settings.SettingsRepository
import tracking.EventDispatcher
import app.domain.models.LoggedUserAgent
import app.purchase.VisibilityProductsPresenter
import visibilityproducts.ToggleNpsVisibilityProductsUseCase
import visibilityproducts.VisibilityProductsHeaderObserver
import visibilityproducts.VisibilityProductsRecyclerObserver

/**
 * The index picks the object to build. Any index outside 0 through 7, negative ones included,
 * falls to the else branch and builds an AccountAdsPresenter.
 */
class DiDefinitionsB(@JvmField val index: Int) : Function2<wt.a_2, tt.a_2, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: wt.a_2, p2: tt.a_2): Any = when (index) {
        0 -> {
            // Unlike the positional reads elsewhere, this reads the arguments with p2.c by type
            // alone. When that yields null, it throws ot.c_2 with a message naming the missing
            // type, so no view model is built without arguments.
            val stationDetailArguments = p2.c<StationDetailArguments>(StationDetailArguments::class)
                ?: throw ot.c_2("No value found for type '" + yt.a_2.a(StationDetailArguments::class) + "'")
            StationDetailViewModel(
                stationDetailArguments,
                p1.a<EventDispatcher>(EventDispatcher::class, null, null),
            )
        }

        1 -> TextFormatter()

        2 -> SaitamaAdvertisingModule.provideAdsRequestFactory(p1, p2)

        3 -> AdsLoader(
            p1.a<AdsApiHolder>(AdsApiHolder::class, null, null),
            p1.a<PagingState>(PagingState::class, null, null),
        )

        4 -> ProfileTracker(p1.a<EventDispatcher>(EventDispatcher::class, null, null))

        5 -> AnalyticsTracker(p1.a<EventDispatcher>(EventDispatcher::class, null, null))

        6 -> {
            // The string from position 0 is used twice. It goes to the coordinator, and it is
            // wrapped by tt.b_2.a as the parameter for the CalvoViaModalDependencies lookup, so
            // both always see the same value.
            val value = p2.a<String>(0, String::class)

            AdEditionCoordinator(
                value,
                p1.f<CalvoViaModalDependencies>(
                    CalvoViaModalDependencies::class,
                    tt.b_2.a(value),
                    null,
                ),
                p1.a<BackStackNavigator>(BackStackNavigator::class, null, null),
                p1.a<AdRepositoryHolder>(AdRepositoryHolder::class, null, null),
            )
        }

        7 -> VisibilityProductsPresenter(
            p1.a<VisibilityProductsRecyclerObserver>(VisibilityProductsRecyclerObserver::class, null, null),
            p1.a<VisibilityProductsHeaderObserver>(VisibilityProductsHeaderObserver::class, null, null),
            p1.a<ToggleNpsVisibilityProductsUseCase>(ToggleNpsVisibilityProductsUseCase::class, null, null),
            p1.a<EventDispatcher>(EventDispatcher::class, null, null),
        )

        else -> {
            // The state must be at position 0 of p2. Every other constructor argument comes from
            // p1 or fr.a_2.
            val state = p2.a<AccountAdsContract.State>(0, AccountAdsContract.State::class)

            AccountAdsPresenter(
                state,
                p1.a<WelneBexStore>(WelneBexStore::class, null, null),
                p1.a<MainListStore>(MainListStore::class, null, null),
                p1.a<AdDetailStore>(AdDetailStore::class, null, null),
                p1.a<AdDetailTracker>(AdDetailTracker::class, null, null),
                p1.a<AdDeleteTracker>(AdDeleteTracker::class, null, null),
                p1.a<AdActionTrackerUseCase>(AdActionTrackerUseCase::class, null, null),
                p1.a<AdDetailUseCase>(AdDetailUseCase::class, null, null),
                p1.a<LoggedUserAgent>(LoggedUserAgent::class, null, null),
                p1.a<EventDispatcher>(EventDispatcher::class, null, null),
                p1.a<SettingsRepository>(SettingsRepository::class, null, null),
                fr.a_2.a(),
            )
        }
    }
}
