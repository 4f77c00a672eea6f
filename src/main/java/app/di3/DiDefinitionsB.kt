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
import app.navigation2.AnalyticsTracker
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.motor.mobilityServices.ui.detail.StationDetailViewModel
import formatting.TextFormatter
import kotlin.jvm.functions.Function2
import mobilityargs.StationDetailArguments
import app.routing.BackStackNavigator
import profiletracking.ProfileTracker
import search.AdsLoader
import settings.SettingsRepository
import events.EventDispatcher
import app.domain.models.LoggedUserAgent
import app.purchase.VisibilityProductsPresenter
import visibilityproducts.ToggleNpsVisibilityProductsUseCase
import visibilityproducts.VisibilityProductsHeaderObserver
import visibilityproducts.VisibilityProductsRecyclerObserver
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.error.DefinitionParameterException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.parameter.parametersOf

/**
 * The index picks the object to build. Any index outside 0 through 7, negative ones included,
 * falls to the else branch and builds an AccountAdsPresenter.
 */
class DiDefinitionsB(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (index) {
        0 -> {
            // Unlike the positional reads elsewhere, this reads the arguments with p2.c by type
            // alone. When that yields null, it throws DefinitionParameterException with a message naming the missing
            // type, so no view model is built without arguments.
            val stationDetailArguments = p2.getOrNull<StationDetailArguments>(StationDetailArguments::class)
                ?: throw DefinitionParameterException("No value found for type '" + StationDetailArguments::class.getFullName() + "'")
            StationDetailViewModel(
                stationDetailArguments,
                p1.get<EventDispatcher>(EventDispatcher::class, null, null),
            )
        }

        1 -> TextFormatter()

        2 -> SaitamaAdvertisingModule.provideAdsRequestFactory(p1, p2)

        3 -> AdsLoader(
            p1.get<AdsApiHolder>(AdsApiHolder::class, null, null),
            p1.get<PagingState>(PagingState::class, null, null),
        )

        4 -> ProfileTracker(p1.get<EventDispatcher>(EventDispatcher::class, null, null))

        5 -> AnalyticsTracker(p1.get<EventDispatcher>(EventDispatcher::class, null, null))

        6 -> {
            // The string from position 0 is used twice. It goes to the coordinator, and it is
            // wrapped by parametersOf as the parameter for the CalvoViaModalDependencies lookup, so
            // both always see the same value.
            val value = p2.elementAt<String>(0, String::class)

            AdEditionCoordinator(
                value,
                p1.getWithParameters<CalvoViaModalDependencies>(
                    CalvoViaModalDependencies::class,
                    null,
                    parametersOf(value),
                ),
                p1.get<BackStackNavigator>(BackStackNavigator::class, null, null),
                p1.get<AdRepositoryHolder>(AdRepositoryHolder::class, null, null),
            )
        }

        7 -> VisibilityProductsPresenter(
            p1.get<VisibilityProductsRecyclerObserver>(VisibilityProductsRecyclerObserver::class, null, null),
            p1.get<VisibilityProductsHeaderObserver>(VisibilityProductsHeaderObserver::class, null, null),
            p1.get<ToggleNpsVisibilityProductsUseCase>(ToggleNpsVisibilityProductsUseCase::class, null, null),
            p1.get<EventDispatcher>(EventDispatcher::class, null, null),
        )

        else -> {
            // The state must be at position 0 of p2. Every other constructor argument comes from
            // p1 or AndroidSchedulers.
            val state = p2.elementAt<AccountAdsContract.State>(0, AccountAdsContract.State::class)

            AccountAdsPresenter(
                state,
                p1.get<WelneBexStore>(WelneBexStore::class, null, null),
                p1.get<MainListStore>(MainListStore::class, null, null),
                p1.get<AdDetailStore>(AdDetailStore::class, null, null),
                p1.get<AdDetailTracker>(AdDetailTracker::class, null, null),
                p1.get<AdDeleteTracker>(AdDeleteTracker::class, null, null),
                p1.get<AdActionTrackerUseCase>(AdActionTrackerUseCase::class, null, null),
                p1.get<AdDetailUseCase>(AdDetailUseCase::class, null, null),
                p1.get<LoggedUserAgent>(LoggedUserAgent::class, null, null),
                p1.get<EventDispatcher>(EventDispatcher::class, null, null),
                p1.get<SettingsRepository>(SettingsRepository::class, null, null),
                AndroidSchedulers.mainThread(),
            )
        }
    }
}
