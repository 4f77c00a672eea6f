/*
 * Builds objects for a Koin container from one shared Function2 class, where the [index] fixed at
 * construction picks which body runs. For the definition bodies, p1 is the Koin Scope, each
 * dependency is fetched from it by type with scope.get, and p2 is ignored. Index 11 is different:
 * it is a coroutine-context fold step, so p1 is the accumulator and p2 is the element being
 * folded. Any index without its own branch, including negative ones, falls to the else branch and
 * builds an AdConfigLoader.
 */
package app.di3

import app.actions3.ActionHandler
import actions.ActionsApi
import renronor.AdRecommendationProvider
import adloader.AdConfigLoader
import app.ads2.AdDetailRepository
import alerts.AdConfigProvider
import android.content.Context
import auth.session.CategoryRepository
import coches.net.user.detail.repositories.LegacyUserRepository
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import com.oblera.formrepository.form.FormDataSource
import com.oblera.formrepository.form.FormDiskRepository
import com.oblera.formrepository.form.FormHandlerRepository
import com.oblera.formrepository.images.GlideImageResizer
import config.ConfigStore
import app.domain.models.LoggedUserAgent
import events.EventDispatcher
import form.FormFieldDataRepository
import form.FormMapper
import app.imageupload.ImageRepositoryImpl
import app.imageupload.ImageUploadApi
import app.reservation2.ReservationBuyerIntegration
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import lastcall.network.LastCallApi
import app.analytics.leads.ContactTracker
import app.links.DeepLinkMatcher
import listing.ListingMapper
import messaging.SendMessageUseCase
import navigation.Navigator
import notifications.NotificationSettings
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.products.ProductsApi
import talveza.TalveZaTracker
import pushdata.ActivePushRepository
import pushregistration.PushTokenProvider
import recommendations2.RecommendationsPresenterImp
import reservation.ReservationActionHandler
import retrofit2.Retrofit
import search.SearchLambda
import searchdata.AdsConfig
import searchdata.SessionStoreLambda
import app.station.GetCurrentGasStationFilterUseCase
import tracking.RecentSearchAndAlertsTracker
import v4.ContextHolder

/**
 * Definition bodies for the dependency container, selected by [index].
 */
class DefinitionLambdas(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The argument casts are checked only here. Passing a non-Scope p1 to a definition index, or a
     * non-Element p2 to index 11, throws ClassCastException before anything is built.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                // factory
                val scope = p1 as Scope
                GetCurrentGasStationFilterUseCase(scope.get<ConfigStore>())
            }
            1 -> {
                // single
                val scope = p1 as Scope
                // As a single, ContextHolder captures the container's Context once, and that same
                // holder is reused on every later lookup.
                ContextHolder(scope.get<Context>())
            }
            2 -> {
                // single
                DeepLinkMatcher()
            }
            3 -> {
                // single
                val scope = p1 as Scope
                // Uses the Retrofit registered under the "APIMobile" qualifier, not an unqualified
                // one. Because this is a single, the LastCallApi proxy is created once and then
                // shared.
                scope.get<Retrofit>(named("APIMobile")).create(LastCallApi::class.java)
            }
            4 -> {
                // factory
                val scope = p1 as Scope
                TalveZaTracker(scope.get<ActivePushRepository>())
            }
            5 -> {
                // viewModel
                val scope = p1 as Scope
                SearchLambda(scope.get<AdsConfig>(), scope.get<SessionStoreLambda>(), scope.get<EventDispatcher>())
            }
            6 -> {
                // factory
                val scope = p1 as Scope
                // The one data source is wrapped in a one-element array so it can be spread into
                // FormHandlerRepository's vararg. The repeated string and "1" are passed through
                // exactly as written.
                val form = arrayOf<FormDataSource>(FormDiskRepository(scope.androidContext(), "io_appraisal_v3_plate",
                                                                      "io_appraisal_v3_plate", "1"))
                FormBuilderPresenter.Builder(FormHandlerRepository(*form), FormMapper())
                    .fieldDataRepository(scope.get<FormFieldDataRepository>())
                    .build()
            }
            7 -> {
                // single
                val scope = p1 as Scope
                val dispatcher = scope.get<EventDispatcher>()
                val repository = scope.get<AdDetailRepository>()
                // Lookups happen into locals first, but the constructor takes the repository
                // before the dispatcher, the reverse of the lookup order.
                RecentSearchAndAlertsTracker(repository, dispatcher)
            }
            8 -> {
                // factory
                val scope = p1 as Scope
                ReservationActionHandler(scope.get<ActionHandler>(), scope.get<NotificationSettings>())
            }
            9 -> {
                // factory
                val scope = p1 as Scope
                // Uses the same qualified Retrofit as index 3. Because this is a factory, each
                // lookup calls create again and returns a new ActionsApi proxy.
                scope.get<Retrofit>(named("APIMobile")).create(ActionsApi::class.java)
            }
            10 -> {
                // single
                val scope = p1 as Scope
                // GlideImageResizer is constructed here from the Android context rather than
                // fetched from the container.
                ImageRepositoryImpl(GlideImageResizer(scope.androidContext()), scope.get<CategoryRepository>(), scope.get<ImageUploadApi>())
            }
            11 -> {
                // Counts thread context elements while folding a coroutine context
                val element = p2 as CoroutineContext.Element
                // Counts ThreadContextElements during a fold that starts at 0. The result is 0
                // when there are none, the element itself when there is exactly one, and an Int
                // count when there are two or more.
                if (element is ThreadContextElement<*>) {
                    // A non-Int accumulator means a single element is already stored there, so it
                    // counts as 1.
                    val count = p1 as? Int ?: 1
                    // Example, starting at 0 over [A thread element, B plain, C thread element]: A
                    // turns 0 into A, B passes A through, and C sees a non-Int and returns 1 + 1 =
                    // 2.
                    if (count == 0) element else count + 1
                } else {
                    // Elements that are not ThreadContextElements leave the accumulator unchanged.
                    p1
                }
            }
            12 -> {
                // factory
                val scope = p1 as Scope
                PushTokenProvider(scope.get<LegacyUserRepository>(), scope.get<LoggedUserAgent>())
            }
            13 -> {
                // single
                val scope = p1 as Scope
                // Another single proxy from the "APIMobile" Retrofit, created once and then
                // shared.
                scope.get<Retrofit>(named("APIMobile")).create(ProductsApi::class.java)
            }
            14 -> {
                // scoped
                val scope = p1 as Scope
                // The Android main-thread scheduler is passed in directly rather than fetched from
                // the container. Because this is scoped, one presenter lives as long as its scope.
                RecommendationsPresenterImp(scope.get<AdRecommendationProvider>(), scope.get<SendMessageUseCase>(), scope.get<ListingMapper>(), scope.get<Navigator>(), scope.get<ContactTracker>(), AndroidSchedulers.mainThread())
            }
            15 -> {
                // single
                ReservationBuyerIntegration()
            }
            else -> {
                // single
                val scope = p1 as Scope
                // Catches every index not listed above, not just 16.
                AdConfigLoader(scope.get<AdConfigProvider>())
            }
        }
    }
}
