/*
 * Turns an index fixed at construction into one Koin definition body: invoke gets the Scope and
 * the ParametersHolder and returns the built object as Any. Dependencies come from Scope.get by
 * class. Caller-supplied values are read from the ParametersHolder, by type in branch 0 and by
 * position in branch 6 and the else branch. Branch 6 feeds one of those values into a nested
 * lookup through parametersOf, and branch 7 hands the presenter a lambda that performs its lookup
 * later.
 */
package app.di3

import coches.net.welneBex.presenters.WelneBexPresenter as AccountAdsContract
import coches.net.welneBex.presenters.WelneBexPresenterImpl as AccountAdsPresenter
import navigation.Navigator
import talrador.GetTalraDorAppraisalUseCase
import adedit.form.AdEditionCoordinator
import tracking.AdInsertionEventDispatcher
import adchanges.CancelAdEditChanges
import interactors.CustomerCareContactInteractor
import interactors.RenewableAccountAdInteractor
import interactors.GetUserAdsStatsInteractor
import interactors.DeleteAccountAdInteractor
import interactors.LoadMyAdsInteractor
import ads.wiring.AdsApiHolder
import ads.wiring.PagingState
import app.tracking2.AnalyticsTracker
import tracking.Tracker
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.motor.mobilityServices.ui.detail.StationDetailViewModel
import formatting.TextFormatter
import org.koin.core.annotation.KoinInternalApi
import mobilityargs.StationDetailArguments
import app.routing.BackStackNavigator
import profiletracking.ProfileTracker
import search.AdsLoader
import standalone.StandAloneIO
import events.EventDispatcher
import app.domain.models.LoggedUserAgent
import app.purchase.VisibilityProductsPresenter
import app.products.ProductsApi
import auth.session.CategoryRepository
import com.fenlelia.motor.products.agent.InAppPaymentsAgent
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.error.DefinitionParameterException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName

/**
 * Any index outside 0 through 7, negative ones included, takes the else branch and builds an
 * AccountAdsPresenter.
 */
class DiDefinitionsB(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * p2 is read or passed on only in branches 0, 2, 6 and else; the other branches build from the
     * scope alone.
     */
    @OptIn(KoinInternalApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (index) {
        0 -> {
            // Unlike the positional reads elsewhere, this reads the arguments with p2.getOrNull by type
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

        // The whole build is delegated to the ads request factory provider, with p1 and p2 passed
        // unchanged.
        2 -> SaitamaAdvertisingModule.provideAdsRequestFactory(p1, p2)

        // AdsLoader takes two scope lookups, AdsApiHolder then PagingState, in constructor order.
        3 -> AdsLoader(
            p1.get<AdsApiHolder>(AdsApiHolder::class, null, null),
            p1.get<PagingState>(PagingState::class, null, null),
        )

        4 -> ProfileTracker(p1.get<EventDispatcher>(EventDispatcher::class, null, null))

        // Index 4 gets the dispatcher directly, but this branch wraps it in a Tracker created here
        // on every call, so no Tracker is looked up from the scope.
        5 -> AnalyticsTracker(Tracker(p1.get<EventDispatcher>(EventDispatcher::class, null, null)))

        6 -> {
            // The string from position 0 is used twice. It goes to the coordinator, and it is
            // wrapped by parametersOf as the parameter for the AdInsertionEventDispatcher lookup, so
            // both always see the same value.
            val value = p2.elementAt<String>(0, String::class)

            // Only the dispatcher lookup carries parameters. BackStackNavigator and
            // CancelAdEditChanges are fetched with a null qualifier and null parameters.
            AdEditionCoordinator(
                value,
                p1.getWithParameters<AdInsertionEventDispatcher>(
                    AdInsertionEventDispatcher::class,
                    null,
                    parametersOf(value),
                ),
                p1.get<BackStackNavigator>(BackStackNavigator::class, null, null),
                p1.get<CancelAdEditChanges>(CancelAdEditChanges::class, null, null),
            )
        }

        // The third argument is a function, not an agent. Each call to it with an activity runs a
        // fresh scope lookup for InAppPaymentsAgent with that activity as its parameter, so no
        // agent is resolved while the presenter is being built.
        7 -> VisibilityProductsPresenter(
            p1.get<ProductsApi>(ProductsApi::class, null, null),
            p1.get<CategoryRepository>(CategoryRepository::class, null, null),
            { activity -> p1.get<InAppPaymentsAgent>(InAppPaymentsAgent::class, null) { parametersOf(activity) } },
            p1.get<EventDispatcher>(EventDispatcher::class, null, null),
        )

        else -> {
            // The state must be at position 0 of p2. Every other constructor argument comes from
            // p1 or AndroidSchedulers.
            val state = p2.elementAt<AccountAdsContract.WelneBexView>(0, AccountAdsContract.WelneBexView::class)

            // Arguments are evaluated left to right, so the ten scope lookups run in the listed
            // order. A missing definition for any of them stops construction before the presenter
            // exists.
            AccountAdsPresenter(
                state,
                p1.get<Navigator>(Navigator::class, null, null),
                p1.get<LoadMyAdsInteractor>(LoadMyAdsInteractor::class, null, null),
                p1.get<GetUserAdsStatsInteractor>(GetUserAdsStatsInteractor::class, null, null),
                p1.get<DeleteAccountAdInteractor>(DeleteAccountAdInteractor::class, null, null),
                p1.get<RenewableAccountAdInteractor>(RenewableAccountAdInteractor::class, null, null),
                p1.get<CustomerCareContactInteractor>(CustomerCareContactInteractor::class, null, null),
                p1.get<GetTalraDorAppraisalUseCase>(GetTalraDorAppraisalUseCase::class, null, null),
                p1.get<LoggedUserAgent>(LoggedUserAgent::class, null, null),
                p1.get<EventDispatcher>(EventDispatcher::class, null, null),
                p1.get<StandAloneIO>(StandAloneIO::class, null, null),
                AndroidSchedulers.mainThread(),
            )
        }
    }
}
