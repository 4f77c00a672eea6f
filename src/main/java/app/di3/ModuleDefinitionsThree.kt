/*
 * Returns, as Any, one of nineteen objects chosen by the moduleId fixed at creation. Ids 0 to 17
 * each have a branch, and every other id builds an AccountAdsMapper. Most branches feed scope.a
 * results into a constructor. Branches 2, 11, 13 and 15 also take an activity through
 * ActivityProvider, branch 7 reads device facts from a Context, and branches 8 and 10 take
 * caller-supplied values from parameters. Each invoke makes a new object.
 */
package app.di3

import app.account.link.LinkAccountsViewModel
import accountads.AccountAdsMapper
import activityscope.ActivityProvider
import adconsents.AdConsentsParams
import adconsents.AdConsentsPresenter
import addetail.ReservationModel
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
import device.DeviceUtils
import events.EventDispatcher
import app.favorites.FavoritesRepository
import featureflags.FeatureFlagSource
import app.callback.FilterProvider
import app.navigation2.NavigationHandler
import injection.DiQualifierFactory
import injection.ParamsFactory
import talrador.TalraDorViewModel
import interactors.FavoritesInteractor
import app.routing.ListingFormRouter
import localfilters.FilterLocalSource
import messages.GetPredefinedMessagesUseCase
import offerdata.InstantOfferRepository
import offerinfo.InstantOfferInfo
import offers.OfferIdArgument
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

class ModuleDefinitionsThree(@JvmField val moduleId: Int) : Function2<wt.a_2, tt.a_2, Any> {
    override operator fun invoke(scope: wt.a_2, parameters: tt.a_2): Any {
        when (moduleId) {
            0 -> {
                // The lookup uses the qualifier name "SuggestionsAPI", not the "APIMobile" name
                // used for DraftSuspendApi and AlertsApi, so this API is looked up under a
                // different qualifier. The as cast throws ClassCastException if .b returns another
                // type.
                return scope.a<Et.E_2>(Et.E_2::class, DiQualifierFactory.createQualifier(scope, "\$this\$single", parameters, "it", "SuggestionsAPI"), null).b(SuggestionsApi::class.java) as SuggestionsApi
            }
            1 -> {
                return GetPredefinedMessagesUseCase(scope.a(GetAdDetailUseCase::class, null, null), scope.a(Resources::class, null, null))
            }
            2 -> {
                // The router receives whatever ActivityProvider.getActivity returns for this scope
                // at build time; ReservationModel, ListingFormRouter and ActivityHolder make the
                // same call.
                return ActivityRouter(ActivityProvider.getActivity(scope))
            }
            3 -> {
                return SaitamaAdvertisingModule.provideAdvertisingRepository(scope, parameters)
            }
            4 -> {
                return FavoritesInteractor(scope.a(FavoritesRepository::class, null, null))
            }
            5 -> {
                return TokenAuthenticator(scope.a(CategoryRepository::class, null, null), scope.a(AuthTokenStore::class, null, null))
            }
            6 -> {
                return FilterLocalSource(scope.a(FilterProvider::class, null, null))
            }
            7 -> {
                // All three values passed to FeatureFlagSource come from this Context rather than
                // from scope.a: the tablet check and the density read its Resources, and the id
                // comes from its ContentResolver.
                val context: Context = ft.b_2.a(scope)
                // Settings.Secure.getString returns null when the key has no value. The !! then
                // throws NullPointerException, so androidId is never null here.
                val androidId: String = Settings.Secure.getString(context.getContentResolver(), "android_id")!!
                val isTablet: Boolean = DeviceUtils.isTablet(context.getResources())
                // density is the display scale factor, for example 1.0 on an mdpi screen and 2.0
                // on an xhdpi one; the constructor takes isTablet, density, androidId in that
                // order.
                val density: Float = context.getResources().getDisplayMetrics().density
                return FeatureFlagSource(isTablet, density, androidId)
            }
            8 -> {
                // The first two arguments come from parameters.a called with 0 and then 1, so a
                // caller must supply the two values in that order. SocialLoginViewModel in
                // ModuleDefinitionsTwo reads its parameters the same way.
                return LinkAccountsViewModel(parameters.a(0, ParamsFactory.kotlinClassOf(scope, "\$this\$viewModel", parameters, "<destruct>", String::class.java)), parameters.a(1, String::class), scope.a(AdsConfig::class, null, null), scope.a(ListingCacheLambda::class, null, null))
            }
            9 -> {
                return TalraDorViewModel(scope.a(OfferIdArgument::class, null, null), scope.a(InstantOfferInfo::class, null, null), scope.a(InstantOfferRepository::class, null, null), scope.a(EventDispatcher::class, null, null))
            }
            10 -> {
                // The destructured definition parameter is read before the dependencies
                val consentsParams: AdConsentsParams = parameters.a(0, ParamsFactory.kotlinClassOf(scope, "\$this\$factory", parameters, "<destruct>", AdConsentsParams::class.java))
                // fr.a_2.a() is called anew on each build, and its result goes third, between the
                // data source and the params read above.
                return AdConsentsPresenter(scope.a(AdConsentsUseCase::class, null, null), scope.a(AdConsentsDataSource::class, null, null), fr.a_2.a(), consentsParams)
            }
            11 -> {
                return ReservationModel(ActivityProvider.getActivity(scope), scope.a(BookingService::class, null, null), scope.a(ReservationRepository::class, null, null))
            }
            12 -> {
                return PaymentPreferences(scope.a(Context::class, null, null))
            }
            13 -> {
                return ListingFormRouter(ActivityProvider.getActivity(scope), scope.a(CategoryRepository::class, null, null), scope.a(NavigationHandler::class, null, null))
            }
            14 -> {
                return ProfileViewModel(scope.a(ProfileRepository::class, null, null), scope.a(ProfileLocalSource::class, null, null), scope.a(ProfileDataMapper::class, null, null), scope.a(ProfileViewModelFactory::class, null, null), scope.a(GetLoggedUserUseCase::class, null, null), scope.a(AdsTracker::class, null, null))
            }
            15 -> {
                return ActivityHolder(ActivityProvider.getActivity(scope))
            }
            16 -> {
                return AdRecommendationProvider(scope.a(AdDetailRepository::class, null, null), scope.a(AdRecommendationMapper::class, null, null))
            }
            17 -> {
                // Analytics receives the ft.b_2.b result for this scope directly, the same call
                // whose getResources() result branch 10 of ModuleDefinitionsTwo uses.
                return Analytics(ft.b_2.b(scope))
            }
            else -> {
                return AccountAdsMapper(scope.a(Gson::class, null, null))
            }
        }
    }
}
