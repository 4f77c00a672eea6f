/*
 * Builds one of eleven possible objects, chosen by the kind fixed at construction, with invoke
 * typed Any? so one class shape covers both scope-based definitions and a factory taking an
 * AdDetail. Every branch except kind 1 casts p1 to Scope, and kind 1 casts it to AdDetail. Passing
 * the wrong first argument for a kind therefore throws ClassCastException. Kinds 0 to 9 each have
 * their own branch, and every other value, 10 included, runs the else branch that builds a
 * CacheInterceptor. Kind 8 reads a TalraDorInfo from the launching intent, and kind 9 gets its
 * storage through AdDetailModule before doing a scope lookup.
 */
package app.di.definitions

import Et.Retrofit
import ui.navigation.MessagingNavigator
import B4.AdDetail
import F5.AdRepliedChatLeadEvent
import wt.Scope
import Ka.FieldDataService
import com.oblera.android.gigyasdk.Gigya
import I4.AdDetailRepository
import R4.AdListTracker
import M5.BconfRepository
import uf.EventDispatcher
import A6.HttpClientProvider
import B6.PaymentApiServiceImpl
import Lg.CategoryStore
import app.user.usecase.SetSessionUseCase
import app.user.usecase.SaveUserUseCase
import Wc.ModelDetailDataSource
import Zc.LocalStorageRepository
import account.user.UserAccountApi
import pd.LocationLambda
import K6.FavoritesRepository
import dd.LoginUseCase
import Qe.TalraDorInfo
import com.fenlelia.motor.talrador.TalraDorService
import Ue.OfferDetailUseCase
import rf.ActivityProvider
import addetail.AdDetailModule
import app.lastcall.ShareAdDiskDataSource
import q6.PaymentRepository
import app.domain.models.CacheInterceptor
import app.payments.ReservationApi

/**
 * Several Koin definitions and one lead-event factory merged into one [Function2];
 * [kind] selects the definition to run.
 */
internal class FactoryDefinitionsB(private val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The target types of these casts are non-nullable, so Kotlin's as throws ClassCastException
     * both on null and on a value of another type.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> MessagingNavigator(ActivityProvider.b(p1 as Scope))
        1 -> {
            val adDetail = p1 as AdDetail
            // This branch needs no Scope: the AdDetail passed as p1 is wrapped directly.
            AdRepliedChatLeadEvent(adDetail)
        }
        2 -> {
            val scope = p1 as Scope
            // The "APIMobile" qualifier picks a Retrofit registered under that name rather than an
            // unqualified one, and FieldDataService is the interface passed to b on it.
            val named = ut.a_2.a("APIMobile")
            scope.a<Retrofit>(Retrofit::class, named, null).b(FieldDataService::class.java)
        }
        3 -> {
            val scope = p1 as Scope
            val adDetailRepository = scope.a<AdDetailRepository>(AdDetailRepository::class, null, null)
            val eventTracker = scope.a<EventDispatcher>(EventDispatcher::class, null, null)
            val bconfRepository = scope.a<BconfRepository>(BconfRepository::class, null, null)
            AdListTracker(
                adDetailRepository,
                eventTracker,
                bconfRepository
            )
        }
        4 -> {
            val scope = p1 as Scope
            val httpClientProvider = scope.a<HttpClientProvider>(HttpClientProvider::class, null, null)
            // Kind 4 here and kind 4 in FactoryDefinitionsA both take an HttpClientProvider but
            // build different classes: PaymentApiServiceImpl here and PaymentApiService there.
            PaymentApiServiceImpl(httpClientProvider)
        }
        5 -> {
            val scope = p1 as Scope
            val categoryStore = scope.a<CategoryStore>(CategoryStore::class, null, null)
            // SetSessionUseCase built here is the class that kind 7 below and kind 5 in
            // FactoryDefinitionsA request by class.
            SetSessionUseCase(categoryStore)
        }
        6 -> {
            val scope = p1 as Scope
            val dataSource = scope.a<ModelDetailDataSource>(ModelDetailDataSource::class, null, null)
            LocalStorageRepository(dataSource)
        }
        7 -> {
            val scope = p1 as Scope
            val gigya = scope.a<Gigya>(Gigya::class, null, null)
            val userApi = scope.a<UserAccountApi>(UserAccountApi::class, null, null)
            val bconfRepository = scope.a<BconfRepository>(BconfRepository::class, null, null)
            val saveUserUseCase = scope.a<SaveUserUseCase>(SaveUserUseCase::class, null, null)
            val setSessionUseCase = scope.a<SetSessionUseCase>(SetSessionUseCase::class, null, null)
            val locationLambda = scope.a<LocationLambda>(LocationLambda::class, null, null)
            val favoritesRepository = scope.a<FavoritesRepository>(FavoritesRepository::class, null, null)
            // Seven lookups feed the constructor by position, including SaveUserUseCase and
            // SetSessionUseCase, and all of them run on every invoke of this kind.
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
            val extras = ActivityProvider.b(scope).getIntent().getExtras()
            // Only an TalraDorInfo is accepted. An absent bundle, an absent key or a value of
            // another type all raise the IllegalStateException below.
            val talraDorInfo = (if (extras != null) extras.get("extra:offer") else null) as? TalraDorInfo
            if (talraDorInfo == null) throw IllegalStateException("Extra extra:offer not found")
            val talraDorService = scope.a<TalraDorService>(TalraDorService::class, null, null)
            val eventDispatcher = scope.a<EventDispatcher>(EventDispatcher::class, null, null)
            OfferDetailUseCase(
                talraDorInfo,
                talraDorService,
                eventDispatcher
            )
        }
        9 -> {
            val scope = p1 as Scope
            // The data store comes from a static call on AdDetailModule, given the result of
            // ft.b_2.b(scope), rather than from a class lookup on the scope.
            val localStorage = AdDetailModule.getDataStore(ft.b_2.b(scope))
            val shareAdDiskDataSource = scope.a<ShareAdDiskDataSource>(ShareAdDiskDataSource::class, null, null)
            PaymentRepository(localStorage, shareAdDiskDataSource)
        }
        else -> {
            val scope = p1 as Scope
            // The else branch covers kind 10 and any other value, negative ones included, so an
            // unexpected kind yields a CacheInterceptor instead of throwing.
            val reservationApi = scope.a<ReservationApi>(ReservationApi::class, null, null)
            CacheInterceptor(reservationApi)
        }
    }
}
