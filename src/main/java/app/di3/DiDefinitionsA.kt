package app.di3

import app.welnebex.WelneBexContract
import accountadlistusecase.WelneBexInteractor
import adedit.form.CalvoViaFormPresenter
import adrequest.AdRequestProvider
import app.callback.FilterProvider
import adrequest.FilterRequestTransformer
import adrequest.LocationInteractor
import ads.wiring.PagingState
import app.analytics.events3.AlertsViewModel
import auth.session.CategoryRepository
import coches.net.favorites.datasources.FavoriteAdDatabase
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import app.form.CommentForm
import app.form.kit.EventItem
import favoritebutton.FavoriteButtonPresenter
import favoritebutton.FavoriteButtonView
import favorites.FavoritesInteractor
import kotlin.jvm.functions.Function2
import pricerecommendation.PriceRecommendationArgs
import app.appraisal.pricerecommendation.PriceRecommendationPresenter
import app.alerts.AlertsScreenState
import tracking.RecentSearchAndAlertsTracker
import session.SessionCache
import app.station.GetAddressUseCase
import stations.AddressRepository
import events.EventDispatcher
import app.user.usecase.IsUserLoggedUseCase
import vehicle.tracking.VehicleHitsApi
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The index picks which object invoke builds. Any index other than 0 through 8, negative ones
 * included, falls to the else branch and builds an WelneBexInteractor.
 */
class DiDefinitionsA(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (this.index) {
        0 -> GetAddressUseCase(p1.get<AddressRepository>(AddressRepository::class, null, null))

        1 -> p1.get<FavoriteAdDatabase>(FavoriteAdDatabase::class, null, null).favoriteAdDao()

        2 -> SaitamaAdvertisingModule.provideAdsConfiguration(p1, p2)

        3 -> {
            // The view comes from position 0 of p2 rather than from p1, so each caller must supply
            // its own view.
            val favoriteButtonView = p2.elementAt<FavoriteButtonView>(0, FavoriteButtonView::class)
            FavoriteButtonPresenter(
                favoriteButtonView,
                p1.get<FavoritesInteractor>(FavoritesInteractor::class, null, null),
            )
        }

        4 -> PagingState()

        // This fetches the Retrofit registered under the "APIMobile" qualifier and returns what b
        // gives for the VehicleHitsApi Java class.
        5 -> p1.get<Retrofit>(
            Retrofit::class,
            named("APIMobile"),
            null,
        ).create(VehicleHitsApi::class.java)

        6 -> SessionCache()

        7 -> {
            // The request data is read from position 0 of p2 and the image id from position 1.
            // Callers must pass them in that order.
            val requestData = p2.elementAt<PriceRecommendationArgs>(0, PriceRecommendationArgs::class)
            val intValue = p2.elementAt<Int>(1, Int::class)
            // Non-positive ids mean no image.
            val imageId = if (intValue > 0) intValue else null

            PriceRecommendationPresenter(
                requestData,
                imageId,
                p1.get<CommentForm>(CalvoViaFormPresenter::class, null, null),
                p1.get<EventItem>(EventItem::class, null, null),
                p1.androidContext().resources,
                p1.get<AlertsViewModel>(AlertsViewModel::class, null, null),
                AndroidSchedulers.mainThread(),
                p1.get<EventDispatcher>(EventDispatcher::class, null, null),
            )
        }

        8 -> {
            AlertsScreenState(
                p1.get<AdRequestProvider>(AdRequestProvider::class, null, null),
                p1.get<FilterProvider>(FilterProvider::class, null, null),
                p1.get<FilterRequestTransformer>(FilterRequestTransformer::class, null, null),
                p1.get<LocationInteractor>(LocationInteractor::class, null, null),
                p1.get<IsUserLoggedUseCase>(IsUserLoggedUseCase::class, null, null),
                p1.get<RecentSearchAndAlertsTracker>(RecentSearchAndAlertsTracker::class, null, null),
            )
        }

        else -> WelneBexInteractor(
            p1.get<WelneBexContract>(WelneBexContract::class, null, null),
            p1.get<CategoryRepository>(CategoryRepository::class, null, null),
        )
    }
}
