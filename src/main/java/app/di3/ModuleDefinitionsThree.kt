package app.di3

import app.account.link.LinkAccountsViewModel
import accountads.AccountAdsMapper
import adconsents.AdConsentsParams
import adconsents.AdConsentsPresenter
import ad.detail.ReservationModel
import app.ads2.AdDetailRepository
import ads.AdsConfig
import adtracking.AdsTracker
import analytics.Analytics
import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import booking.BookingService
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.motor.network.auth.AuthTokenStore
import com.fenlelia.motor.network.auth.TokenAuthenticator
import com.google.gson.Gson
import consents.AdConsentsDataSource
import consents.AdConsentsUseCase
import contact.ListingCacheLambda
import app.detail.GetAdDetailUseCase
import app.util.DeviceUtils
import events.EventDispatcher
import app.favorites.FavoritesRepository
import featureflags.FeatureFlagSource
import app.callback.FilterProvider
import app.navigation2.NavigationHandler
import talrador.TalraDorViewModel
import interactors.FavoritesInteractor
import app.routing.ListingFormRouter
import localfilters.FilterLocalSource
import messages.GetPredefinedMessagesUseCase
import offerdata.InstantOfferRepository
import talrador.TalraDorInfo as InstantOfferInfo
import com.fenlelia.motor.talrador.appointment.domain.Dealer as OfferIdArgument
import app.payment.PaymentPreferences
import profile.ProfileViewModel
import profiledata.ProfileLocalSource
import profiledata.ProfileRepository
import profilemapping.ProfileDataMapper
import profilemapping.ProfileViewModelFactory
import recommendationmapping.AdRecommendationMapper
import renronor.AdRecommendationProvider
import reservation.ReservationRepository
import routing.ActivityRouter
import screen.ActivityHolder
import auth.session.CategoryRepository
import suggestions.SuggestionsApi
import app.user.usecase.GetLoggedUserUseCase
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import android.app.Activity

class ModuleDefinitionsThree(@JvmField val moduleId: Int) : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        when (moduleId) {
            0 -> {
                // This uses the "SuggestionsAPI" qualifier instead of "APIMobile", so it resolves
                // from a different binding. The cast fails with a ClassCastException if that
                // binding yields another type.
                return scope.get<Retrofit>(Retrofit::class, named("SuggestionsAPI"), null).create(SuggestionsApi::class.java) as SuggestionsApi
            }
            1 -> {
                return GetPredefinedMessagesUseCase(scope.get<GetAdDetailUseCase>(GetAdDetailUseCase::class, null, null), scope.get<Resources>(Resources::class, null, null))
            }
            2 -> {
                return ActivityRouter(scope.getSource<Activity>()!!)
            }
            3 -> {
                return SaitamaAdvertisingModule.provideAdvertisingRepository(scope, parameters)
            }
            4 -> {
                return FavoritesInteractor(scope.get<FavoritesRepository>(FavoritesRepository::class, null, null))
            }
            5 -> {
                return TokenAuthenticator(scope.get<CategoryRepository>(CategoryRepository::class, null, null), scope.get<AuthTokenStore>(AuthTokenStore::class, null, null))
            }
            6 -> {
                return FilterLocalSource(scope.get<FilterProvider>(FilterProvider::class, null, null))
            }
            7 -> {
                val context: Context = scope.androidApplication()
                // The !! makes a null "android_id" throw a NullPointerException, so this
                // definition fails instead of handing null to FeatureFlagSource.
                val androidId: String = Settings.Secure.getString(context.getContentResolver(), "android_id")!!
                val isTablet: Boolean = DeviceUtils.isTablet(context.getResources())
                // Density is the display scale factor, densityDpi / 160. For example, a 320 dpi
                // screen gives 2.0 and a 480 dpi screen gives 3.0.
                val density: Float = context.getResources().getDisplayMetrics().density
                // The argument order differs from the order the values are computed in: isTablet,
                // then density, then androidId.
                return FeatureFlagSource(isTablet, density, androidId)
            }
            8 -> {
                // Index 0 is resolved as a String via the destructuring helper and index 1 is read
                // directly as a String, so both parameters must be passed in that order.
                return LinkAccountsViewModel(parameters.elementAt(0, String::class), parameters.elementAt<String>(1, String::class), scope.get<AdsConfig>(AdsConfig::class, null, null), scope.get<ListingCacheLambda>(ListingCacheLambda::class, null, null))
            }
            9 -> {
                return TalraDorViewModel(scope.get<OfferIdArgument>(OfferIdArgument::class, null, null), scope.get<InstantOfferInfo>(InstantOfferInfo::class, null, null), scope.get<InstantOfferRepository>(InstantOfferRepository::class, null, null), scope.get<EventDispatcher>(EventDispatcher::class, null, null))
            }
            10 -> {
                // The destructured definition parameter is read before the dependencies
                val consentsParams: AdConsentsParams = parameters.elementAt(0, AdConsentsParams::class)
                return AdConsentsPresenter(scope.get<AdConsentsUseCase>(AdConsentsUseCase::class, null, null), scope.get<AdConsentsDataSource>(AdConsentsDataSource::class, null, null), AndroidSchedulers.mainThread(), consentsParams)
            }
            11 -> {
                return ReservationModel(scope.getSource<Activity>()!!, scope.get<BookingService>(BookingService::class, null, null), scope.get<ReservationRepository>(ReservationRepository::class, null, null))
            }
            12 -> {
                return PaymentPreferences(scope.get<Context>(Context::class, null, null))
            }
            13 -> {
                return ListingFormRouter(scope.getSource<Activity>()!!, scope.get<CategoryRepository>(CategoryRepository::class, null, null), scope.get<NavigationHandler>(NavigationHandler::class, null, null))
            }
            14 -> {
                return ProfileViewModel(scope.get<ProfileRepository>(ProfileRepository::class, null, null), scope.get<ProfileLocalSource>(ProfileLocalSource::class, null, null), scope.get<ProfileDataMapper>(ProfileDataMapper::class, null, null), scope.get<ProfileViewModelFactory>(ProfileViewModelFactory::class, null, null), scope.get<GetLoggedUserUseCase>(GetLoggedUserUseCase::class, null, null), scope.get<AdsTracker>(AdsTracker::class, null, null))
            }
            15 -> {
                return ActivityHolder(scope.getSource<Activity>()!!)
            }
            16 -> {
                return AdRecommendationProvider(scope.get<AdDetailRepository>(AdDetailRepository::class, null, null), scope.get<AdRecommendationMapper>(AdRecommendationMapper::class, null, null))
            }
            17 -> {
                return Analytics(scope.androidContext())
            }
            else -> {
                // All moduleId values not matched above, including negatives and anything over 17,
                // build AccountAdsMapper rather than failing.
                return AccountAdsMapper(scope.get<Gson>(Gson::class, null, null))
            }
        }
    }
}
