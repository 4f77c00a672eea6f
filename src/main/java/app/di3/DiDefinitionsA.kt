/*
 * Builds one object per call to invoke, picking the branch from the index fixed when the instance
 * is made, so a given DiDefinitionsA always yields the same kind of object. Each dependency comes
 * from a call to p1.a with that dependency's class and two nulls, except at index 5, where the
 * second argument is ut.a_2.a("APIMobile"). Only indexes 2, 3 and 7 use p2. Index 2 passes it on
 * whole, and indexes 3 and 7 take values from it with the numeric first arguments 0 and 1.
 */
package app.di3

import app.welnebex.WelneBexContract
import accountadlistusecase.WelneBexInteractor
import adedit.form.CalvoViaFormPresenter
import adrequest.AdRequestProvider
import app.callback.FilterProvider
import adrequest.FilterRequestTransformer
import adrequest.LocationInteractor
import ads.wiring.PagingState
import alerts.AlertsViewModel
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
import searchtracking.RecentSearchAndAlertsTracker
import session.SessionCache
import app.station.GetAddressUseCase
import stations.AddressRepository
import tracking.EventDispatcher
import app.user.usecase.IsUserLoggedUseCase
import vehicle.tracking.VehicleHitsApi

/**
 * The index picks which object invoke builds. Any index other than 0 through 8, negative ones
 * included, falls to the else branch and builds an WelneBexInteractor.
 */
class DiDefinitionsA(@JvmField val index: Int) : Function2<wt.a_2, tt.a_2, Any> {

    /**
     * The when is evaluated on each call, so branches that call a constructor, such as 4 and 6,
     * return a new object every time invoke runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: wt.a_2, p2: tt.a_2): Any = when (this.index) {
        0 -> GetAddressUseCase(p1.a<AddressRepository>(AddressRepository::class, null, null))

        // The value returned is the DAO from favoriteAdDao(), not the FavoriteAdDatabase itself.
        1 -> p1.a<FavoriteAdDatabase>(FavoriteAdDatabase::class, null, null).favoriteAdDao()

        // Index 2 delegates to a SaitamaAdvertisingModule provider in all four DiDefinitions
        // classes, a different provider in each. Here it is the ads configuration.
        2 -> SaitamaAdvertisingModule.provideAdsConfiguration(p1, p2)

        3 -> {
            val favoriteButtonView = p2.a<FavoriteButtonView>(0, FavoriteButtonView::class)
            FavoriteButtonPresenter(
                favoriteButtonView,
                p1.a<FavoritesInteractor>(FavoritesInteractor::class, null, null),
            )
        }

        4 -> PagingState()

        // This call matches index 7 of DiDefinitionsD, except for the class handed to b, which
        // here is VehicleHitsApi.
        5 -> p1.a<Et.E_2>(
            Et.E_2::class,
            ut.a_2.a("APIMobile"),
            null,
        ).b(VehicleHitsApi::class.java)

        6 -> SessionCache()

        7 -> {
            val requestData = p2.a<PriceRecommendationArgs>(0, PriceRecommendationArgs::class)
            // The Int is read with 1, where the read above used 0, and it becomes imageId: 42
            // stays 42, while 0 or -5 turn into null.
            val intValue = p2.a<Int>(1, Int::class)
            // Non-positive ids mean no image.
            val imageId = if (intValue > 0) intValue else null

            PriceRecommendationPresenter(
                requestData,
                imageId,
                p1.a<CommentForm>(CalvoViaFormPresenter::class, null, null),
                p1.a<EventItem>(EventItem::class, null, null),
                ft.b_2.b(p1).resources,
                p1.a<AlertsViewModel>(AlertsViewModel::class, null, null),
                fr.a_2.a(),
                p1.a<EventDispatcher>(EventDispatcher::class, null, null),
            )
        }

        8 -> {
            // All six arguments come from p1, and p2 is not read in this branch.
            AlertsScreenState(
                p1.a<AdRequestProvider>(AdRequestProvider::class, null, null),
                p1.a<FilterProvider>(FilterProvider::class, null, null),
                p1.a<FilterRequestTransformer>(FilterRequestTransformer::class, null, null),
                p1.a<LocationInteractor>(LocationInteractor::class, null, null),
                p1.a<IsUserLoggedUseCase>(IsUserLoggedUseCase::class, null, null),
                p1.a<RecentSearchAndAlertsTracker>(RecentSearchAndAlertsTracker::class, null, null),
            )
        }

        else -> WelneBexInteractor(
            p1.a<WelneBexContract>(WelneBexContract::class, null, null),
            p1.a<CategoryRepository>(CategoryRepository::class, null, null),
        )
    }
}
