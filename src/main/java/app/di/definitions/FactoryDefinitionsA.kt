package app.di.definitions

import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.google.gson.Gson
import app.actions2.ActivityConversationNavigator
import app.callback.FilterProvider
import app.callback.PageProvider
import app.callback.ItemProvider
import discards.PaymentApiService
import app.domain.models.UserSessionProvider
import app.domain.models.ApiCredentialsStore
import M4.CurrentSearchUseCase
import A6.HttpClientProvider
import coches.net.user.detail.repositories.UserRepositoryNew
import app.tracking.UserEventBus
import app.user.usecase.GetLoggedUserUseCase
import app.user.usecase.SetSessionUseCase
import app.user.usecase.SaveUserUseCase
import events.EventDispatcher
import app.modelsearch.ModelSearchViewModel
import ch.ListingsRepository
import eh.ListingsUseCase
import kd.ApplicationInfoProvider
import com.fenlelia.motor.talrador.appointment.domain.Dealer as OfferIdArgument
import com.fenlelia.motor.talrador.appointment.presentation.SelectDateView as ViewArgumentHolder
import com.fenlelia.motor.talrador.appointment.presentation.SelectDateViewModel as TalraDorViewModelFactory
import com.fenlelia.motor.talrador.TalraDorRepository
import com.fenlelia.motor.talrador.TalraDorService
import app.events.FeatureFlagRunner
import featureflags.TransactionC2cCalculator
import q6.PaymentRepository
import d6.PaymentUseCase
import app.navigation2.AnalyticsTracker
import featureflags.MessagingConfig
import app.reservation.PaymentViewModel
import app.tracking.events.OfferRepository
import v5.OfferMapper
import dispatcher.OfferViewModel
import app.actions3.ScopedActivityHelper
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import org.koin.core.qualifier.named
import okhttp3.HttpUrl
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.koin.androidApplication
import android.app.Activity
import network.ErrorMappingCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Several Koin definitions merged into one [Function2]; [kind] selects the definition to run.
 */
internal class FactoryDefinitionsA(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Kinds 0 to 13 each build one definition. Any other value, negative ones included, falls
     * through to ScopedActivityHelper, so a mistyped kind yields that helper instead of an error.
     * Every call resolves its dependencies from p1 again.
     */
    override operator fun invoke(p1: Scope, p2: ParametersHolder): Any = when (kind) {
        0 -> ActivityConversationNavigator(p1.getSource<Activity>()!!)
        1 -> SaitamaAdvertisingModule.D(p1, p2)
        2 -> {
            val builder = Retrofit.Builder()
            val clientBuilder = p1.get<OkHttpClient.Builder>(OkHttpClient.Builder::class, null, null)
            builder.client(clientBuilder.build())
            val urlQualifier = named("formBuilderUrl")
            // The HttpUrl dependency is looked up under the "formBuilderUrl" qualifier, so it must
            // be registered under that name and not as the plain type.
            builder.baseUrl(p1.get<HttpUrl>(HttpUrl::class, urlQualifier, null))
            val secondClientBuilder = p1.get<OkHttpClient.Builder>(OkHttpClient.Builder::class, null, null)
            builder.client(secondClientBuilder.build())
            val baseFactory = RxJava3CallAdapterFactory.create()
            // Converter factories are added in this order, so the adapter around baseFactory is
            // offered each type before the Gson factory is.
            builder.addCallAdapterFactory(ErrorMappingCallAdapterFactory(baseFactory))
            builder.addConverterFactory(GsonConverterFactory.create(p1.get<Gson>(Gson::class, null, null)))
            builder.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            builder.build()
        }
        3 -> {
            val filterProvider = p1.get<FilterProvider>(FilterProvider::class, null, null)
            val pageProvider = p1.get<PageProvider>(PageProvider::class, null, null)
            val itemProvider = p1.get<ItemProvider>(ItemProvider::class, null, null)
            val paymentApi = p1.get<PaymentApiService>(PaymentApiService::class, null, null)
            val userSessionProvider = p1.get<UserSessionProvider>(UserSessionProvider::class, null, null)
            // The five dependencies are passed by position, so keep this order in step with the
            // CurrentSearchUseCase constructor.
            CurrentSearchUseCase(
                filterProvider,
                pageProvider,
                itemProvider,
                paymentApi,
                userSessionProvider
            )
        }
        4 -> {
            val httpClientProvider = p1.get<HttpClientProvider>(HttpClientProvider::class, null, null)
            PaymentApiService(httpClientProvider)
        }
        5 -> {
            val userRepository = p1.get<UserRepositoryNew>(UserRepositoryNew::class, null, null)
            val userEventBus = p1.get<UserEventBus>(UserEventBus::class, null, null)
            val getLoggedUserUseCase = p1.get<GetLoggedUserUseCase>(GetLoggedUserUseCase::class, null, null)
            val setSessionUseCase = p1.get<SetSessionUseCase>(SetSessionUseCase::class, null, null)
            SaveUserUseCase(
                userRepository,
                userEventBus,
                getLoggedUserUseCase,
                setSessionUseCase
            )
        }
        6 -> {
            val eventDispatcher = p1.get<EventDispatcher>(EventDispatcher::class, null, null)
            ModelSearchViewModel(eventDispatcher)
        }
        7 -> {
            val listingsRepository = p1.get<ListingsRepository>(ListingsRepository::class, null, null)
            ListingsUseCase(listingsRepository)
        }
        8 -> ApplicationInfoProvider(p1.androidApplication())
        9 -> {
            // Parameters are read by position. Index 0 must be an OfferIdArgument and index 1 a
            // ViewArgumentHolder, so callers must pass them in that order.
            val offerIdArgument = p2.elementAt<OfferIdArgument>(0, OfferIdArgument::class)
            val viewArgumentHolder = p2.elementAt<ViewArgumentHolder>(1, ViewArgumentHolder::class)
            val extras = p1.getSource<Activity>()!!.getIntent().getExtras()
            // A missing extras bundle, a missing key, or a value that is not a String all end in
            // the same IllegalStateException below. It is raised while this definition is being
            // resolved.
            val stringExtra = (if (extras != null) extras.get("extra:idoffer") else null) as? String
            if (stringExtra == null) throw IllegalStateException("Extra extra:idoffer not found")
            val talraDorRepository = p1.get<TalraDorRepository>(TalraDorRepository::class, null, null)
            val eventDispatcher = p1.get<EventDispatcher>(EventDispatcher::class, null, null)
            val talraDorService = p1.get<TalraDorService>(TalraDorService::class, null, null)
            TalraDorViewModelFactory(offerIdArgument, stringExtra, viewArgumentHolder, talraDorRepository, eventDispatcher, talraDorService)
        }
        10 -> {
            val featureFlagRunner = p1.get<FeatureFlagRunner>(FeatureFlagRunner::class, null, null)
            // The flag key is fixed here, so renaming the flag means changing this literal too.
            TransactionC2cCalculator(featureFlagRunner, "ff_android_transaction_c2c_calculator")
        }
        11 -> {
            val paymentRepository = p1.get<PaymentRepository>(PaymentRepository::class, null, null)
            PaymentUseCase(paymentRepository)
        }
        12 -> {
            val apiCredentialsStore = p1.get<ApiCredentialsStore>(ApiCredentialsStore::class, null, null)
            val analyticsTracker = p1.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
            val config = p1.get<MessagingConfig>(MessagingConfig::class, null, null)
            PaymentViewModel(apiCredentialsStore, analyticsTracker, config)
        }
        13 -> {
            val offerRepository = p1.get<OfferRepository>(OfferRepository::class, null, null)
            val offerMapper = p1.get<OfferMapper>(OfferMapper::class, null, null)
            OfferViewModel(offerRepository, offerMapper)
        }
        else -> ScopedActivityHelper(p1.getSource<Activity>()!!)
    }
}
