/*
 * Holds another indexed set of injection definitions, covering navigation, network configuration,
 * messaging and several view models. The container calls an instance with the resolving Scope and
 * parameters, and the when expression builds the object for its definitionIndex. Three branches
 * read caller-supplied parameters by position. One branch blocks while a configuration loads, and
 * one depends on the activity returned by ActivityProvider.
 */
package app.di3

import app.ads2.AdDetailRepository
import app.ads.CarDetailFactory
import app.analytics.leads.ContactTracker
import app.braze.BrazeAnalyticsVendorImpl
import app.account.register.MultiCallbackFunction
import app.cardetail.CarDetailSource
import app.cardetail.CarDetailViewModel
import app.chat.GetPredefinedMessagesUseCase
import app.chat.SendMessageUseCase
import app.consents.ConsentsManager
import data.stations.MapDefaults
import app.detail.GetAdDetailUseCase
import app.detail.TermsConditionsFeeUseCase
import app.domain.models.UserRepository
import app.events.EventDispatcher
import app.britetix.BadgeBuilder
import app.leads.ChannelType
import app.messaging.MessageNotifier
import app.messaging.MessageThreadStore
import app.navigation.ActivityNavigator
import app.network.client.KnockerService
import app.network.config.ApiClientConfigSource
import app.network.config.UrlPatternSource
import app.news.Navigator
import app.presenter.ActivityProvider
import app.reviews.ReviewsSource
import app.trust.Reviews
import app.trust.reviews.ReviewsViewModel
import app.trust.ui.RatingRepository
import bconf.BconfRepository
import coches.net.BaseActivity
import favorites.viewmodel.LeadPostFavoriteViewModel
import favorites.viewmodel.SeeMoreDataSource
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import kotlin.jvm.functions.Function2

/**
 * Indices 0 to 10 have their own branches. Any other index builds a ReviewsViewModel, which then
 * needs three caller parameters.
 */
class ServiceDefinitions(val definitionIndex: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (definitionIndex) {
        0 -> MapDefaults()
        1 -> BadgeBuilder(
            context = scope.androidContext(),
            config = scope.get<BconfRepository>(BconfRepository::class, null, null).getConfig().blockingGet()
        )
        2 -> ActivityNavigator(
            activity = ActivityProvider.getActivity(scope) as BaseActivity
        )
        3 -> UrlPatternSource(
            rawConfigurationSource = scope.get<ApiClientConfigSource>(ApiClientConfigSource::class, null, null),
            patterns = listOf(
                "https://.*\\.gw\\.autosite\\.example/.*",
                "https://.*\\.pregw\\.autosite\\.example/.*",
                "https://preapi\\.autosite\\.example/api/.*",
                "https://api\\.autosite\\.example/api/.*",
                "https://preapi\\.bikesite\\.example/api/.*",
                "https://api\\.bikesite\\.example/api/.*"
            )
        )
        4 -> TermsConditionsFeeUseCase(
            adDetailRepository = scope.get<AdDetailRepository>(AdDetailRepository::class, null, null)
        )
        5 -> KnockerService()
        // News endpoints are built from the Retrofit definition qualified as NewsAPI, separate
        // from the other qualified Retrofit instances.
        6 -> scope.get<Retrofit>(Retrofit::class, named("NewsAPI"), null)
            .create(Navigator::class.java)
        7 -> LeadPostFavoriteViewModel(
            bookableAdId = params.elementAt<String>(0, String::class),
            channel = params.elementAt<ChannelType>(1, ChannelType::class),
            userRepository = scope.get<UserRepository>(UserRepository::class, null, null),
            getAdDetailUseCase = scope.get<GetAdDetailUseCase>(GetAdDetailUseCase::class, null, null),
            seeMoreDataSource = scope.get<SeeMoreDataSource>(SeeMoreDataSource::class, null, null),
            getPredefinedMessagesUseCase = scope.get<GetPredefinedMessagesUseCase>(GetPredefinedMessagesUseCase::class, null, null),
            sendMessageUseCase = scope.get<SendMessageUseCase>(SendMessageUseCase::class, null, null),
            contactTracker = scope.get<ContactTracker>(ContactTracker::class, null, null),
            eventDispatcher = scope.get<EventDispatcher>(EventDispatcher::class, null, null)
        )
        8 -> CarDetailFactory(
            viewModel = scope.get<CarDetailViewModel>(CarDetailViewModel::class, null, null),
            source = scope.get<CarDetailSource>(CarDetailSource::class, null, null)
        )
        9 -> MessageNotifier(
            store = scope.get<MessageThreadStore>(MessageThreadStore::class, null, null)
        )
        10 -> BrazeAnalyticsVendorImpl(
            application = scope.androidApplication(),
            consentsManager = scope.get<ConsentsManager>(ConsentsManager::class, null, null)
        ).also {
            it.setListener(MultiCallbackFunction(scope, 9))
        }
        else -> ReviewsViewModel(
            reviewsAdId = params.elementAt<String>(0, String::class),
            reviewsSource = params.elementAt<ReviewsSource>(1, ReviewsSource::class),
            reviewsSourceFactory = params.elementAt<Reviews.ReviewsSourceFactory>(2, Reviews.ReviewsSourceFactory::class),
            ratingRepository = scope.get<RatingRepository>(RatingRepository::class, null, null),
            eventDispatcher = scope.get<EventDispatcher>(EventDispatcher::class, null, null)
        )
    }
}
