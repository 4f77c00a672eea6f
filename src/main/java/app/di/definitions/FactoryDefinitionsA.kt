/*
 * Builds one of fifteen possible objects, chosen by the kind fixed at construction, so a single
 * class shape serves many separate definitions. Kinds 0 to 13 each map to one constructor call or
 * builder chain. Any other value, negative ones included, falls to the else branch, which builds a
 * ScopedActivityHelper. Nearly every branch gets its constructor arguments from calls on the Scope
 * keyed by the argument's class, with null for the other two arguments. Only kind 9 also reads the
 * ParametersHolder and the launching intent. The instance holds nothing but kind.
 */
package app.di.definitions

import Et.Retrofit
import Gt.GsonConverterFactory
import Vg.RetrofitConverterAdapter
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.google.gson.Gson
import H5.ActivityConversationNavigator
import Y4.FilterProvider
import Y4.PageProvider
import Y4.ItemProvider
import B6.PaymentApiService
import app.domain.models.UserSessionProvider
import app.domain.models.ApiCredentialsStore
import M4.CurrentSearchUseCase
import A6.HttpClientProvider
import coches.net.user.detail.repositories.UserRepositoryNew
import app.tracking.UserEventBus
import app.user.usecase.GetLoggedUserUseCase
import app.user.usecase.SetSessionUseCase
import app.user.usecase.SaveUserUseCase
import uf.EventDispatcher
import Xc.ModelSearchViewModel
import ch.ListingsRepository
import eh.ListingsUseCase
import kd.ApplicationInfoProvider
import Te.OfferIdArgument
import if_.ViewArgumentHolder
import if_.TalraDorViewModelFactory
import df.TalraDorRepository
import com.fenlelia.motor.talrador.TalraDorService
import X9.FeatureFlagRunner
import C6.TransactionC2cCalculator
import q6.PaymentRepository
import d6.PaymentUseCase
import app.tracking2.AnalyticsTracker
import w4.MessagingConfig
import app.reservation.PaymentViewModel
import app.tracking.events.OfferRepository
import v5.OfferMapper
import v5.OfferViewModel
import rf.ActivityProvider
import app.actions3.ScopedActivityHelper
import wt.Scope
import tt.ParametersHolder

/**
 * Several Koin definitions merged into one [Function2]; [kind] selects the definition to run.
 */
internal class FactoryDefinitionsA(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * The when yields Any, so the declared return type says nothing about which object a given
     * kind produces.
     */
    override operator fun invoke(p1: Scope, p2: ParametersHolder): Any = when (kind) {
        0 -> ActivityConversationNavigator(ActivityProvider.b(p1))
        1 -> SaitamaAdvertisingModule.D(p1, p2)
        2 -> {
            val builder = Retrofit.Builder()
            val clientBuilder = p1.a<ws.A_2.a_2>(ws.A_2.a_2::class, null, null)
            builder.a = ws.A_2(clientBuilder)
            // The qualifier built from "formBuilderUrl" makes this lookup differ from an
            // unqualified one of the same class, so the value handed to d depends on what is
            // registered under that name.
            val urlQualifier = ut.a_2.a("formBuilderUrl")
            builder.d(p1.a<ws.w_2>(ws.w_2::class, urlQualifier, null))
            val secondClientBuilder = p1.a<ws.A_2.a_2>(ws.A_2.a_2::class, null, null)
            builder.a = ws.A_2(secondClientBuilder)
            // The converter objects go to b in this order: first the adapter wrapping the base
            // factory, then a Gson factory built from the Gson obtained from the scope.
            val baseFactory = Ht.a_2.a()
            builder.b(RetrofitConverterAdapter(baseFactory))
            builder.b(GsonConverterFactory.a(p1.a<Gson>(Gson::class, null, null)))
            builder.a(Ft.h_2.a(Cr.a_2.c))
            // The value of the block, and so of kind 2, is whatever e returns.
            builder.e()
        }
        3 -> {
            val filterProvider = p1.a<FilterProvider>(FilterProvider::class, null, null)
            val pageProvider = p1.a<PageProvider>(PageProvider::class, null, null)
            val itemProvider = p1.a<ItemProvider>(ItemProvider::class, null, null)
            val paymentApi = p1.a<PaymentApiService>(PaymentApiService::class, null, null)
            val userSessionProvider = p1.a<UserSessionProvider>(UserSessionProvider::class, null, null)
            // The five lookups above feed the constructor by position; PaymentApiService is looked
            // up here by class, while kind 4 constructs one from an HttpClientProvider.
            CurrentSearchUseCase(
                filterProvider,
                pageProvider,
                itemProvider,
                paymentApi,
                userSessionProvider
            )
        }
        4 -> {
            val httpClientProvider = p1.a<HttpClientProvider>(HttpClientProvider::class, null, null)
            PaymentApiService(httpClientProvider)
        }
        5 -> {
            val userRepository = p1.a<UserRepositoryNew>(UserRepositoryNew::class, null, null)
            val userEventBus = p1.a<UserEventBus>(UserEventBus::class, null, null)
            val getLoggedUserUseCase = p1.a<GetLoggedUserUseCase>(GetLoggedUserUseCase::class, null, null)
            val setSessionUseCase = p1.a<SetSessionUseCase>(SetSessionUseCase::class, null, null)
            SaveUserUseCase(
                userRepository,
                userEventBus,
                getLoggedUserUseCase,
                setSessionUseCase
            )
        }
        6 -> {
            val eventDispatcher = p1.a<EventDispatcher>(EventDispatcher::class, null, null)
            ModelSearchViewModel(eventDispatcher)
        }
        7 -> {
            val listingsRepository = p1.a<ListingsRepository>(ListingsRepository::class, null, null)
            ListingsUseCase(listingsRepository)
        }
        8 -> ApplicationInfoProvider(ft.b_2.a(p1))
        9 -> {
            // Parameters are read by position and checked against a class, so index 0 must hold an
            // OfferIdArgument and index 1 a ViewArgumentHolder; the caller's parameter order
            // matters.
            val offerIdArgument = p2.a<OfferIdArgument>(0, OfferIdArgument::class)
            val viewArgumentHolder = p2.a<ViewArgumentHolder>(1, ViewArgumentHolder::class)
            val extras = ActivityProvider.b(p1).getIntent().getExtras()
            // The safe cast turns a missing bundle, a missing key or a non-String value into null;
            // for example, an Integer stored under extra:idoffer becomes null and throws on the
            // next line.
            val stringExtra = (if (extras != null) extras.get("extra:idoffer") else null) as? String
            // Failing here, before the lookups below, means the repository, dispatcher and service
            // are never requested when the extra is absent.
            if (stringExtra == null) throw IllegalStateException("Extra extra:idoffer not found")
            val talraDorRepository = p1.a<TalraDorRepository>(TalraDorRepository::class, null, null)
            val eventDispatcher = p1.a<EventDispatcher>(EventDispatcher::class, null, null)
            val talraDorService = p1.a<TalraDorService>(TalraDorService::class, null, null)
            // The string id is passed third, between the two parameter values, not next to the
            // OfferIdArgument.
            TalraDorViewModelFactory(offerIdArgument, stringExtra, viewArgumentHolder, talraDorRepository, eventDispatcher, talraDorService)
        }
        10 -> {
            val featureFlagRunner = p1.a<FeatureFlagRunner>(FeatureFlagRunner::class, null, null)
            // The flag key is a literal passed with the runner, so renaming the flag means
            // changing this string as well.
            TransactionC2cCalculator(featureFlagRunner, "ff_android_transaction_c2c_calculator")
        }
        11 -> {
            val paymentRepository = p1.a<PaymentRepository>(PaymentRepository::class, null, null)
            PaymentUseCase(paymentRepository)
        }
        12 -> {
            val apiCredentialsStore = p1.a<ApiCredentialsStore>(ApiCredentialsStore::class, null, null)
            val analyticsTracker = p1.a<AnalyticsTracker>(AnalyticsTracker::class, null, null)
            val config = p1.a<MessagingConfig>(MessagingConfig::class, null, null)
            PaymentViewModel(apiCredentialsStore, analyticsTracker, config)
        }
        13 -> {
            val offerRepository = p1.a<OfferRepository>(OfferRepository::class, null, null)
            val offerMapper = p1.a<OfferMapper>(OfferMapper::class, null, null)
            OfferViewModel(offerRepository, offerMapper)
        }
        else -> ScopedActivityHelper(ActivityProvider.b(p1))
    }
}
