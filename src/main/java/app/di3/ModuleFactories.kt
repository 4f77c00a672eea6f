/*
 * Builds objects for Koin definitions: each instance of this class stands for one definition, and
 * definitionIndex picks the branch that runs when Koin invokes it. In nearly every branch the
 * first argument is the resolving Scope. Each constructor argument is fetched from it with
 * scope.get, by class and sometimes by qualifier, and the built object is returned as Any. The
 * second argument is read only where a branch needs it: as a ParametersHolder for the search form
 * view model, or as a coroutine context element in the branch that works as a fold step. Any index
 * above 11 falls to the last branch, which builds the rating feedback configuration.
 */
package app.di3

import adtype.AdType
import analytics.AnalyticsSource
import androidx.activity.ComponentActivity
import app.adlist.VehicleRepository
import app.ads2.AdDetailRepository
import app.analytics.events.AdListTracker
import app.analytics.events2.DispatcherHolder
import app.dependencies.PriceByKilometersCalculator
import app.detail.GetAdDetailUseCase
import app.domain.models.LoggedUserAgent
import app.filter.ui3.SearchFormViewModel
import app.presenter.ListPresenterContract
import app.station.GetLocationUseCase
import app.trust.RatingButtonConfig
import app.trust.TrustFeedbackConfig
import app.trust.ui.RatingRepository
import app.users.PriceByKilometersRepository
import auth.AuthRepository
import bconf.BconfRepository
import coches.net.filter.SearchFilterBuilder
import com.fenlelia.motor.rating.R
import com.oblera.android.gigyasdk.GigyaSDK
import com.oblera.android.gigyasdk.SocialSessionProvider
import consent.ConsentsManager
import dispatch.EventDispatcher
import environment.AppEnvironmentConfig
import environment.AppInitializer
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.ChatMessageRepository
import feedback.client.FeedbackClientConfig
import gigya.GigyaConfigProvider
import interceptors.FeatureFlagSource
import interceptors.LocalConfigSource
import interceptors.RemoteConfigSource
import kotlin.coroutines.CoroutineContext
import listing.ListingMapper
import navigation.Navigator
import offer.OfferViewModel
import offerdata.OfferRepository
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import onboarding.OnBoardingRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import preferences.PreferencesStore
import profile.ProfileViewModel
import review.ReviewLocalDataSource
import scopes.activity
import search.FilterRepository
import search.LoadVersions
import search.VehicleFilterUseCase
import session.SessionStore
import tracking.AdTracker
import vehicles.VehicleDataSource

/**
 * definitionIndex is fixed at construction, so an instance always takes the same branch. The
 * Function2 shape matches a Koin definition lambda, which receives a Scope and a ParametersHolder.
 */
class ModuleFactories(@JvmField val definitionIndex: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(first: Any?, second: Any?): Any? {
    when (this.definitionIndex) {
      0 -> {
        val scope = first as Scope
        return GetLocationUseCase(scope.get<SessionStore>(SessionStore::class, null, null)) as Any
      }
      1 -> {
        val scope = first as Scope
        val activity = scope.activity() as ComponentActivity
        return ProfileViewModel(activity, scope.get<AuthRepository>(AuthRepository::class, null, null), scope.get<ConsentsManager>(ConsentsManager::class, null, null), scope.get<ListPresenterContract>(ListPresenterContract::class, null, null)) as Any
      }
      2 -> {
        // Joins coroutine context elements into a comma separated text
        val acc = first as String
        val element = second as CoroutineContext.Element
        // Example: folding elements A and then B from an initial "" gives "A" on the first step,
        // because the accumulator is empty, and "A, B" on the second.
        return if (acc.length == 0) element.toString() else acc + ", " + element
      }
      3 -> {
        val scope = first as Scope
        val builder = scope.get<OkHttpClient.Builder>(OkHttpClient.Builder::class, null, null)
        // OkHttp runs application interceptors in the order they are added. A request therefore
        // meets the feature flag interceptor first and the analytics one last, and responses pass
        // back through them in reverse.
        builder.addInterceptor(scope.get<Interceptor>(FeatureFlagSource::class, null, null))
        // Each interceptor is looked up under its source class but used as an Interceptor, so each
        // of those four definitions must yield an Interceptor or the call fails.
        builder.addInterceptor(scope.get<Interceptor>(RemoteConfigSource::class, null, null))
        builder.addInterceptor(scope.get<Interceptor>(LocalConfigSource::class, null, null))
        builder.addInterceptor(scope.get<Interceptor>(AnalyticsSource::class, null, null))
        return builder.build() as Any
      }
      4 -> {
        val scope = first as Scope
        val parameters = second as ParametersHolder
        // The first injected parameter must be a String. It is read by position and passed as the
        // last constructor argument, so resolving without parameters, or with another type at
        // index 0, fails.
        val it = parameters.elementAt<String>(0, String::class)
        return SearchFormViewModel(scope.get<BconfRepository>(BconfRepository::class, null, null), scope.get<LoadVersions>(LoadVersions::class, null, null), scope.get<FilterRepository>(FilterRepository::class, null, null), scope.get<SearchFilterBuilder>(SearchFilterBuilder::class, null, null), scope.get<OnBoardingRepository>(OnBoardingRepository::class, null, null), scope.get<DispatcherHolder>(DispatcherHolder::class, null, null), scope.get<AdTracker>(AdTracker::class, null, null), scope.get<PreferencesStore>(PreferencesStore::class, null, null), it) as Any
      }
      5 -> {
        val scope = first as Scope
        // Both dependencies are chosen by qualifier, so definitions named "chuck" and "Google"
        // must be registered. The configuration comes from GigyaConfigProvider rather than from
        // the scope.
        return GigyaSDK(GigyaConfigProvider.config, scope.get<Interceptor>(Interceptor::class, named("chuck"), null), scope.get<SocialSessionProvider>(SocialSessionProvider::class, named("Google"), null)) as Any
      }
      6 -> {
        val scope = first as Scope
        return VehicleFilterUseCase(scope.get<VehicleRepository>(VehicleRepository::class, null, null), scope.get<VehicleDataSource>(VehicleDataSource::class, null, null)) as Any
      }
      7 -> {
        val scope = first as Scope
        // Dependencies are resolved in the order of the OfferViewModel constructor's parameters
        // and passed on unchanged.
        var offerRepository = scope.get<OfferRepository>(OfferRepository::class, null, null)
        var addFavoriteUseCase = scope.get<AddFavoriteUseCase>(AddFavoriteUseCase::class, null, null)
        var chatMessageRepository = scope.get<ChatMessageRepository>(ChatMessageRepository::class, null, null)
        var mapper = scope.get<ListingMapper>(ListingMapper::class, null, null)
        var preferencesStore = scope.get<PreferencesStore>(PreferencesStore::class, null, null)
        var eventDispatcher = scope.get<EventDispatcher>(EventDispatcher::class, null, null)
        var adListTracker = scope.get<AdListTracker>(AdListTracker::class, null, null)
        return OfferViewModel(offerRepository, addFavoriteUseCase, chatMessageRepository, mapper, preferencesStore, eventDispatcher, adListTracker) as Any
      }
      8 -> {
        val scope = first as Scope
        return ReviewLocalDataSource(scope.get<Navigator>(Navigator::class, null, null)) as Any
      }
      9 -> {
        val scope = first as Scope
        // The formatter is taken straight from AdType, not from the scope, so the module cannot
        // supply a different one.
        return GetAdDetailUseCase(scope.get<AdDetailRepository>(AdDetailRepository::class, null, null), scope.get<LoggedUserAgent>(LoggedUserAgent::class, null, null), AdType.formatter) as Any
      }
      10 -> {
        val scope = first as Scope
        // The repository is resolved but not handed to the calculator
        scope.get<PriceByKilometersRepository>(PriceByKilometersRepository::class, null, null)
        return PriceByKilometersCalculator(0) as Any
      }
      11 -> {
        val scope = first as Scope
        // androidApplication only works if the Koin application was started with an Android
        // context; otherwise resolution throws.
        val application = scope.androidApplication()
        val environment = AppEnvironmentConfig.Environment.PRODUCTION
        val environmentConfig = AppEnvironmentConfig()
        return AppInitializer(application, environmentConfig, scope.get<ConsentsManager>(ConsentsManager::class, null, null)) as Any
      }
      else -> {
        val scope = first as Scope
        val application = scope.androidApplication()
        val ratingRepository = scope.get<RatingRepository>(RatingRepository::class, null, null)
        val feedbackClientConfig = scope.get<FeedbackClientConfig>(FeedbackClientConfig::class, null, null)
        // getDrawable can return null, and the !! turns that into an exception while the
        // definition is being resolved.
        val drawable = scope.androidApplication().getDrawable(R.drawable.ic_rating_star_selector)!!
        // One drawable instance backs all five rating buttons, so the feedback form gets five
        // identical buttons. The input theme is passed as a style resource id.
        return TrustFeedbackConfig(application, ratingRepository, feedbackClientConfig, arrayOf<RatingButtonConfig>(RatingButtonConfig(drawable), RatingButtonConfig(drawable), RatingButtonConfig(drawable), RatingButtonConfig(drawable), RatingButtonConfig(drawable)), R.style.TrustFeedbackInputTheme_Motor) as Any
      }
    }
  }
}
