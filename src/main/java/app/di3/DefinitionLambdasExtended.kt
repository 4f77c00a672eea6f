/*
 * Works like DefinitionLambdas: an index chosen at construction selects one body, and most bodies
 * build an object from the Koin Scope passed as p1. A few bodies also read p2. Indices 3 and 11
 * treat it as the ParametersHolder a caller supplies when requesting the object. Index 14 is
 * instead a coroutine-context fold step whose p1 and p2 are the accumulator and the element.
 * Besides plain constructor calls, bodies assemble a Retrofit service, a Room database and a form
 * presenter. Every index not listed, including negative ones, produces an AdConfigRepository.
 */
package app.di3

import app.users.ImagesRepository
import app.users.UserAccountStore
import actions.ActionsRepository
import activity.ActivityProvider
import ad.detail.ui.AdDetailPresenter2
import addetail.GalleryView
import adlist.AdListPagination
import adlist.AdListViewModel
import adloader.AdConfigRepository
import adloader.AdLoader
import app.ads2.AdDetailRepository
import adtracking.AdsTracker
import alerts.AdConfigProvider
import model.DefaultTracker
import androidx.room.Room
import cache.CacheStore
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.motor.products.persistance.PaymentsDatabase
import com.google.gson.Gson
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import com.oblera.formrepository.form.FormDataSource
import com.oblera.formrepository.form.FormDiskRepository
import com.oblera.formrepository.form.FormHandlerRepository
import config.ConfigStore
import contactbook.ContactBook
import contacts.ContactRepository
import app.detail.GetAdDetailUseCase
import app.domain.models.LoggedUserAgent
import executors.ScheduledMapper
import form.FormFieldDataRepository
import form.FormMapper
import calvovia.drafts.impl.FormRepository2
import home.HomeFilterProvider
import home.HomeSearchProvider
import http.lazyCallFactory
import app.imageupload.ImageUploadApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import app.lastcall.LastCallApi2
import lastcallcheck.CheckLastCallUseCase
import lastcall.database.JalvaRioDataSource
import app.analytics.leads.ContactTracker
import listing.ListingMapper
import location.LocationTracker
import mappers.ResponseMapper
import messaging.SendMessageUseCase
import navigation.ActivityNavigator
import app.navigation2.EventTracker2
import network.NetworkClientFactory
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import talveza.TalveZaState
import notifications2.MessagingNotificationHandler
import pushregistration.PushRegistrar
import app.account.register.RegisterViewModel
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import searches.SearchFilterStore
import searches.SearchPreferences
import searches.SearchRepository
import session.PreferencesStore
import session.SessionManager
import session.SessionTokenProvider
import settings.SettingsLambda
import app.station.GetFilterOptionsUseCase
import tracking.RecentSearchAndAlertsTracker
import user.UserSession
import app.user.usecase.GetLoggedUserUseCase
import app.user.usecase.IsUserLoggedUseCase
import app.user.usecase.UpdateUserAvatarUseCase
import users.UserRepository
import v4.ActionTrackingHandler
import v4.SessionProvider
import app.form.kit.VideoItem

/**
 * Definition bodies for the dependency container, selected by [index].
 */
class ClassDataExLambdas(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Most bodies ignore p2. Only indices 3 and 11 cast it to ParametersHolder, and index 14 casts
     * it to a context element, so a wrong type fails there with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                // factory
                val scope = p1 as Scope
                GetFilterOptionsUseCase(scope.get<ConfigStore>())
            }
            1 -> {
                // single
                val scope = p1 as Scope
                ActionTrackingHandler(scope.get<ActionsRepository>(), scope.get<DefaultTracker>())
            }
            2 -> {
                // single
                val scope = p1 as Scope
                // Schedulers.io() is supplied directly, so the mapper's scheduler does not come
                // from the container.
                ScheduledMapper(scope.get<ResponseMapper>(), Schedulers.io())
            }
            // Passes the scope and parameters unchanged to SaitamaAdvertisingModule.N and returns
            // its result as is.
            3 -> SaitamaAdvertisingModule.N(p1 as Scope, p2 as ParametersHolder)
            4 -> {
                // single
                val scope = p1 as Scope
                MessagingNotificationHandler(scope.get<SearchRepository>())
            }
            5 -> {
                // single
                val scope = p1 as Scope
                SessionManager(scope.get<NetworkClientFactory>(), scope.get<LocationTracker>(), scope.get<UserRepository>())
            }
            6 -> {
                // factory
                SessionTokenProvider()
            }
            7 -> {
                // viewModel
                val scope = p1 as Scope
                RegisterViewModel(scope.get<SettingsLambda>(), scope.get<ContactRepository>(), scope.get<TalveZaState>(), scope.get<AdsTracker>())
            }
            8 -> {
                // factory
                val scope = p1 as Scope
                // Matches the form presenter in DefinitionLambdas index 6, except for the form
                // name strings. The single source is spread into the vararg through a one-element
                // array.
                val form = arrayOf<FormDataSource>(FormDiskRepository(scope.androidContext(), "io_appraisal_v3",
                                                                      "io_appraisal_v3", "1"))
                FormBuilderPresenter.Builder(FormHandlerRepository(*form), FormMapper())
                    .fieldDataRepository(scope.get<FormFieldDataRepository>())
                    .build()
            }
            9 -> {
                // viewModel
                val scope = p1 as Scope
                // All ten dependencies are looked up by type and passed positionally, so the
                // argument order must match the constructor's parameter order.
                AdListViewModel(scope.get<PreferencesStore>(), scope.get<AdLoader>(), scope.get<RecentSearchAndAlertsTracker>(), scope.get<IsUserLoggedUseCase>(), scope.get<HomeSearchProvider>(), scope.get<HomeFilterProvider>(), scope.get<AdListPagination>(), scope.get<SendMessageUseCase>(), scope.get<ListingMapper>(), scope.get<ContactTracker>())
            }
            10 -> {
                // factory
                val scope = p1 as Scope
                CheckLastCallUseCase(scope.get<LoggedUserAgent>(), scope.get<SessionProvider>(), scope.get<CacheStore>(), scope.get<LastCallApi2>(), scope.get<JalvaRioDataSource>(), scope.get<VideoItem>())
            }
            11 -> {
                // factory, the view comes in as the first definition parameter
                val scope = p1 as Scope
                val parameters = p2 as ParametersHolder
                // The GalleryView is not in the container. It must be passed by the caller as
                // parameter 0 when requesting the presenter, while the other dependencies come
                // from the scope.
                val gallery = parameters.elementAt<GalleryView>(0, GalleryView::class)
                AdDetailPresenter2(gallery, scope.get<GetAdDetailUseCase>(), AndroidSchedulers.mainThread())
            }
            12 -> {
                // factory
                val scope = p1 as Scope
                UserAccountStore(scope.get<FormRepository2>(), scope.get<FormDiskRepository>(), scope.get<ImagesRepository>(), scope.get<ContactBook>())
            }
            13 -> {
                // single
                val scope = p1 as Scope
                // Builds a Retrofit just for ImageUploadApi: the base URL comes from the HttpUrl
                // qualified "apiUrl", the converter uses the container's Gson, and RxJava2 calls
                // are created on Schedulers.io().
                val builder = Retrofit.Builder()
                    .baseUrl(scope.get<HttpUrl>(named("apiUrl")))
                    .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                // The OkHttpClient is handed over as a lambda rather than fetched here, so its
                // lookup runs only when lazyCallFactory invokes that lambda.
                builder.lazyCallFactory { scope.get<OkHttpClient>() }
                // Because this is a single, both the Retrofit and the ImageUploadApi proxy are
                // built once.
                builder.build().create(ImageUploadApi::class.java)
            }
            14 -> {
                // Finds the first thread context element while folding a coroutine context
                val found = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                // Finds the first ThreadContextElement during a fold that starts at null. Once one
                // is found it is kept, and later elements are ignored. Example over [plain, T1,
                // T2]: the result goes null, then T1, then stays T1.
                found ?: element as? ThreadContextElement<*>
            }
            15 -> {
                // factory
                val scope = p1 as Scope
                PushRegistrar(scope.get<UserSession>(), scope.get<UpdateUserAvatarUseCase>())
            }
            16 -> {
                // single
                val scope = p1 as Scope
                // Uses the application context, so the single database does not keep a reference
                // to any Activity.
                val builder = Room.databaseBuilder(scope.androidApplication(), PaymentsDatabase::class.java, "payments")
                // When the schema version changes and no migration is provided, Room drops and
                // recreates the tables, which loses the stored payment data.
                builder.fallbackToDestructiveMigration()
                builder.build()
            }
            17 -> {
                // scoped
                val scope = p1 as Scope
                // ActivityProvider.getActivity receives the scope itself, and the navigator lives
                // as long as that scope.
                ActivityNavigator(ActivityProvider.getActivity(scope), scope.get<EventTracker2>())
            }
            18 -> {
                // single
                val scope = p1 as Scope
                // The resources come from the Application, not from an Activity's context.
                SearchPreferences(scope.get<GetLoggedUserUseCase>(), scope.androidApplication().resources, scope.get<AdDetailRepository>(), scope.get<SearchFilterStore>())
            }
            else -> {
                // single
                val scope = p1 as Scope
                // Catches every index not listed above, not just 19.
                AdConfigRepository(scope.get<AdConfigProvider>())
            }
        }
    }
}
