package app.di.definitions

import retrofit2.Retrofit
import ui.navigation.MessagingNavigator
import model.AdDetail
import app.analytics.leads.AdRepliedChatLeadEvent
import org.koin.core.scope.Scope
import formfields.api.FieldDataService
import com.oblera.android.gigyasdk.Gigya
import app.ads2.AdDetailRepository
import app.analytics.events.AdListTracker
import bconf.BconfRepository
import events.EventDispatcher
import A6.HttpClientProvider
import discards.PaymentApiServiceImpl
import auth.session.CategoryStore
import app.user.usecase.SetSessionUseCase
import app.user.usecase.SaveUserUseCase
import app.modeldetail.ModelDetailDataSource
import modelsearch.LocalStorageRepository
import account.user.UserAccountApi
import pd.LocationLambda
import app.favorites.FavoritesRepository
import auth.LoginUseCase
import talrador.TalraDorInfo
import com.fenlelia.motor.talrador.TalraDorService
import com.fenlelia.motor.talrador.appointment.presentation.OfferDetailUseCase
import addetail.AdDetailModule
import app.lastcall.ShareAdDiskDataSource
import q6.PaymentRepository
import app.domain.models.CacheInterceptor
import app.payments.ReservationApi
import org.koin.core.qualifier.named
import org.koin.android.ext.koin.androidContext
import android.app.Activity

/**
 * Several Koin definitions and one lead-event factory merged into one [Function2];
 * [kind] selects the definition to run.
 */
internal class FactoryDefinitionsB(private val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Unlike FactoryDefinitionsA, the parameters are untyped. Every kind except 1 casts p1 to
     * Scope, while kind 1 expects an AdDetail, so a wrong argument fails with ClassCastException.
     * p2 is never read. Kinds outside 0 to 9 build a CacheInterceptor.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> MessagingNavigator(p1.getSource<Activity>()!!)
        1 -> {
            val adDetail = p1 as AdDetail
            AdRepliedChatLeadEvent(adDetail)
        }
        2 -> {
            val scope = p1 as Scope
            val named = named("APIMobile")
            // This uses the Retrofit registered under the "APIMobile" qualifier. FieldDataService
            // is created from it on every call and is not kept here.
            scope.get<Retrofit>(Retrofit::class, named, null).create(FieldDataService::class.java)
        }
        3 -> {
            val scope = p1 as Scope
            val adDetailRepository = scope.get<AdDetailRepository>(AdDetailRepository::class, null, null)
            val eventTracker = scope.get<EventDispatcher>(EventDispatcher::class, null, null)
            val bconfRepository = scope.get<BconfRepository>(BconfRepository::class, null, null)
            AdListTracker(
                adDetailRepository,
                eventTracker,
                bconfRepository
            )
        }
        4 -> {
            val scope = p1 as Scope
            val httpClientProvider = scope.get<HttpClientProvider>(HttpClientProvider::class, null, null)
            PaymentApiServiceImpl(httpClientProvider)
        }
        5 -> {
            val scope = p1 as Scope
            val categoryStore = scope.get<CategoryStore>(CategoryStore::class, null, null)
            SetSessionUseCase(categoryStore)
        }
        6 -> {
            val scope = p1 as Scope
            val dataSource = scope.get<ModelDetailDataSource>(ModelDetailDataSource::class, null, null)
            LocalStorageRepository(dataSource)
        }
        7 -> {
            val scope = p1 as Scope
            val gigya = scope.get<Gigya>(Gigya::class, null, null)
            val userApi = scope.get<UserAccountApi>(UserAccountApi::class, null, null)
            val bconfRepository = scope.get<BconfRepository>(BconfRepository::class, null, null)
            val saveUserUseCase = scope.get<SaveUserUseCase>(SaveUserUseCase::class, null, null)
            val setSessionUseCase = scope.get<SetSessionUseCase>(SetSessionUseCase::class, null, null)
            val locationLambda = scope.get<LocationLambda>(LocationLambda::class, null, null)
            val favoritesRepository = scope.get<FavoritesRepository>(FavoritesRepository::class, null, null)
            // The seven dependencies are passed by position, so their order must match the
            // LoginUseCase constructor.
            LoginUseCase(
                gigya,
                userApi,
                bconfRepository,
                saveUserUseCase,
                setSessionUseCase,
                locationLambda,
                favoritesRepository
            )
        }
        8 -> {
            val scope = p1 as Scope
            val extras = scope.getSource<Activity>()!!.getIntent().getExtras()
            // Only an TalraDorInfo is accepted. An absent bundle, an absent key or a value of
            // another type all raise the IllegalStateException below.
            val talraDorInfo = (if (extras != null) extras.get("extra:offer") else null) as? TalraDorInfo
            if (talraDorInfo == null) throw IllegalStateException("Extra extra:offer not found")
            val talraDorService = scope.get<TalraDorService>(TalraDorService::class, null, null)
            val eventDispatcher = scope.get<EventDispatcher>(EventDispatcher::class, null, null)
            OfferDetailUseCase(
                talraDorInfo,
                talraDorService,
                eventDispatcher
            )
        }
        9 -> {
            val scope = p1 as Scope
            // The data store comes from AdDetailModule.getDataStore and not from a scope
            // definition. Only ShareAdDiskDataSource is resolved from the scope.
            val localStorage = AdDetailModule.getDataStore(scope.androidContext())
            val shareAdDiskDataSource = scope.get<ShareAdDiskDataSource>(ShareAdDiskDataSource::class, null, null)
            PaymentRepository(localStorage, shareAdDiskDataSource)
        }
        else -> {
            val scope = p1 as Scope
            val reservationApi = scope.get<ReservationApi>(ReservationApi::class, null, null)
            CacheInterceptor(reservationApi)
        }
    }
}
