/*
 * Creates objects for a Koin scope, with each instance fixed to one factory by its caseIndex and
 * invoke sending every call to that factory. The Function2 of Scope and ParametersHolder returning
 * Any? has the shape Koin uses for a definition, so one instance can stand for one binding. The
 * factories look up their dependencies in the given scope by type, with no qualifier and no
 * parameters, and then call a constructor. Only the Saitama case passes the ParametersHolder on.
 * caseIndex is the only state and is read-only, so an instance always builds the same kind of
 * object.
 */
package app.di3

import activity.ActivityProvider
import adsearch.NetworkRepository
import app.alerts.ui.ProductViewModel
import app.analytics.station.EventDispatcherHolder
import app.domain.models.ApiCredentialsStore
import app.domain.models.LoggedUserAgent
import app.form.CommentForm
import app.form.FormComponent
import app.payment.PaymentPreferences
import app.reservation3.ReservationManager
import app.tracking2.AnalyticsTracker
import app.users.ImagesRepository
import appcontext.AndroidContextProvider
import binding.ContextBound
import dalmedex.CoachMarkRepository
import coches.net.tagging.data.MetricsDatabase
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import comments.DefaultCommentForm
import contacts.ContactBook
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import items.ItemRepository
import messaging.MessagingConfig
import networking.NetworkClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pictures.GetBestRatedPicturesUseCase
import remoteconfig.RemoteConfigCache
import remoteconfig.RemoteConfigLoader
import reservation.ReservationConfig
import tracking.EventDispatcher

/** @noinspection NewApi*/
class BeanDefinitions(val caseIndex: Int) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Any caseIndex outside 0 to 7, such as 8 or -1, falls through to the network repository, so a
     * new case needs its own branch before else.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any? {
        return when (caseIndex) {
            0 -> createEventDispatcherHolder(scope)
            1 -> createContextBound(scope)
            2 -> createSaitamaAdvertising(scope, parametersHolder)
            3 -> createCoachMarkRepository(scope)
            4 -> createSitemapEntryDao(scope)
            5 -> createReservationManager(scope)
            6 -> createFormComponent(scope)
            7 -> createProductViewModel()
            else -> createNetworkRepository(scope)
        }
    }

    private fun createEventDispatcherHolder(
        scope: Scope,
    ): EventDispatcherHolder {
        return EventDispatcherHolder(
            scope.get<EventDispatcher>(null, null)
        )
    }

    private fun createContextBound(
        scope: Scope,
    ): ContextBound {
        // The scope has to be bound to a live activity.
        ActivityProvider.activity(scope = scope)!!
        // This line runs only when the activity lookup above returned non-null, because the !!
        // throws first. The activity itself is never passed to ContextBound.
        return ContextBound()
    }

    private fun createSaitamaAdvertising(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): Any? {
        // The scope and parameters are forwarded unchanged and the result comes back as Any?, so
        // nothing here narrows its type.
        return SaitamaAdvertisingModule.L(scope, parametersHolder)
    }

    private fun createCoachMarkRepository(
        scope: Scope,
    ): CoachMarkRepository {
        // The repository is built from the application context looked up in the scope, not from an
        // activity.
        return CoachMarkRepository(
            applicationContext = AndroidContextProvider.application(scope = scope),
        )
    }

    private fun createSitemapEntryDao(
        scope: Scope,
    ): Any? {
        // The database is resolved from the scope and whatever its sitemapEntryDao() returns is
        // handed back as Any?. If the database has no definition, the get throws before that call.
        return scope.get<MetricsDatabase>(null, null).sitemapEntryDao()
    }

    private fun createReservationManager(
        scope: Scope,
    ): ReservationManager {
        // Six dependencies are resolved in argument order. If any of them has no definition, its
        // get throws and no manager is built.
        return ReservationManager(
            loggedUserAgent = scope.get<LoggedUserAgent>(null, null),
            credentialsStore = scope.get<ApiCredentialsStore>(null, null),
            paymentPreferences = scope.get<PaymentPreferences>(null, null),
            analyticsTracker = scope.get<AnalyticsTracker>(null, null),
            messagingConfig = scope.get<MessagingConfig>(null, null),
            reservationConfig = scope.get<ReservationConfig>(null, null),
        )
    }

    private fun createFormComponent(
        scope: Scope,
    ): FormComponent {
        // The comment form is looked up under the concrete DefaultCommentForm type and then cast
        // to CommentForm, so a binding registered only as CommentForm would not be found here. The
        // scheduler is always the Android main-thread scheduler, not a scope lookup.
        return FormComponent(
            commentForm = scope.get<DefaultCommentForm>(null, null) as CommentForm,
            imagesRepository = scope.get<ImagesRepository>(null, null),
            contactBook = scope.get<ContactBook>(null, null),
            itemRepository = scope.get<ItemRepository>(null, null),
            getBestRatedPictures = scope.get<GetBestRatedPicturesUseCase>(null, null),
            loadRemoteConfigUseCase = scope.get<RemoteConfigLoader>(null, null),
            remoteConfigCache = scope.get<RemoteConfigCache>(null, null),
            tracker = scope.get<EventDispatcher>(null, null),
            scheduler = AndroidSchedulers.mainThread(),
        )
    }

    private fun createProductViewModel(): ProductViewModel {
        // It needs nothing from the scope, so each call with caseIndex 7 returns a new,
        // independent view model.
        return ProductViewModel()
    }

    private fun createNetworkRepository(
        scope: Scope,
    ): NetworkRepository {
        return NetworkRepository(
            networkClient = scope.get<NetworkClient>(null, null),
        )
    }
}
