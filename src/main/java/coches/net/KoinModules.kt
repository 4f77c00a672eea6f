package coches.net

import account.user.UserAccountApi
import adlist.interactors.CloseLegalOrderListInfoUseCase
import adlist.interactors.FilterRepository
import adlist.interactors.ForceUpdateSearchInteractor
import adlist.interactors.GetCurrentFilterTagsInteractor
import adlist.interactors.LoadMoreAdsInteractor
import adlist.interactors.ShowAlertsCoachmarkInteractor
import adlist.interactors.ShowLegalOrderListInfoUseCase
import adlist.featureflags.ConceptFiltersModalFeatureFlag
import adlist.featureflags.RecommendationsInSearchFeatureFlag
import adlist.presenter.AdListPresenter
import adlist.presenter.AiSearchDelegate
import ads.data.AdsFacade
import ads.wiring.AdsApiHolder
import ads.wiring.BodyTypeFilter
import ads.wiring.FuelFilter
import ads.wiring.SortOrderFilter
import alerts.AlertScheduler
import alerts.CreateAlertInteractor
import analytics.FenleliaAnalytics
import analytics.FenleliaAnalyticsSetup
import android.app.Activity
import androidx.fragment.app.Fragment
import api.FavoriteAdsApi
import app.adlist.AdSearchRepository
import app.adlist.transform.ResponseTransformer
import app.alerts.api.AlertsApi
import app.analytics.events.AdListTracker
import app.braze.BrazeAnalyticsVendor
import app.braze.BrazeAnalyticsVendorImpl
import app.braze.BrazeVendorHolder
import app.callback.FilterProvider
import app.callback.ItemProvider
import app.callback.ListingRepositoryImpl
import app.callback.PageProvider
import app.consent.DidomiConsentsManager
import app.di5.FilterSuggesterSettings
import app.di5.FilterSuggestionPreferencesRepository
import app.dispatch.StationMapViewModel
import app.domain.models.LoggedUserAgent
import app.domain.models.UserSessionProvider
import app.favorites.FavoriteAdsSourceImpl
import app.favorites.FavoritesRepository
import app.filter.FilterSuggesterFeatureFlag
import app.form.kit.SearchAlgorithmFlag
import app.lastcall.ShareAdDiskDataSource
import app.lastcall.ShareAdDiskDataSourceImpl
import app.onboarding.OnBoardingRepository
import app.onboarding.OnBoardingRepositoryHolder
import app.onboarding.OnBoardingRepositoryWrapper
import app.search2.LastViewedDao
import app.search2.SearchDao
import app.station.FetchStationsUseCase
import app.station.GetCurrentGasStationFilterUseCase
import app.station.GetElectricStationsUseCase
import app.station.GetFilterOptionsUseCase
import app.station.GetFuelStationsUseCase
import app.station.GetLocationFilterUseCase
import app.station.GetLocationUseCase
import app.station.GetLocationsUseCase
import app.station.GetSavedFilterUseCase
import app.station.GetSelectedStationTypeUseCase
import app.station.GetStationDetailUseCase
import app.station.GetStationTypesUseCase
import app.station.GetStationsUseCase
import app.station.repository.ConfigStore
import app.station.repository.RemoteConfigSource
import app.station.repository.StationRepository
import app.stations.StationsListViewModel
import app.tracking.UserEventBus
import app.user.session.AlertPreference
import app.user.usecase.GetLoggedUserUseCase
import app.user.usecase.SaveUserUseCase
import app.user.usecase.SetSessionUseCase
import auth.LoginUseCase
import auth.session.CategoryStore
import auth.session.SessionStore
import bconf.BconfApi
import bconf.BconfApiHolder
import bconf.BconfMemoryCache
import bconf.BconfRepository
import bconf.BconfRepository2
import bconf.ListingsSource
import bconf.SearchSource
import coches.net.superoffer.SuperOfferViewModel
import coches.net.tagging.data.MetricsDatabase
import coches.net.user.detail.repositories.UserDetailRepositoryHolder
import coches.net.user.detail.repositories.UserLocalDataSource
import coches.net.user.detail.repositories.UserRepositoryNew
import coches.net.user.detail.repositories.UserSerializer
import coches.net.user.detail.viewmodel.UserNotificationPreferencesViewModel
import coches.net.user.detail.viewmodel.UserPrivacyPreferencesViewModel
import coches.net.user.detail.viewmodel.UserProfileViewModel
import usecases.EditUserAvatar
import usecases.EditUserDetail
import com.fenlelia.motor.mobilityServices.dto.stations.StationsApi
import com.fenlelia.motor.news.ui.NewsListViewModel
import consents.ConsentsManager
import data.stations.FilterStateHolder
import data.stations.MapDefaults
import data.stations.SortState
import data.stations.StationsApiDataSource
import detaildomain.ShareAdUseCase
import discards.AdIdDiscardedUseCase
import discards.PaymentApiService
import discards.PaymentApiServiceImpl
import events.EventDispatcher
import favorites.datasources.APIFavoriteAdsListDataSource
import favorites.datasources.FavoriteResultsStore
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.ChatMessageRepository
import favorites.interactors.ChatSocketProvider
import favorites.interactors.IsFavoriteUseCase
import filters.BodyTypeFilterStore
import filters.SetFiltersUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import itemrecommendations.LoadItemBasedRecommendations
import lastviewed.GetLastViewedAdsUseCase
import logging.Logger
import makes.SearchMakesViewModel
import navigation.ActivityDetailNavigator
import navigation.Navigator
import news.NewsApi
import newsfeed.SearchViewModel as NewsSearchViewModel
import notification.MessagingNotificationResourceProvider
import notifications2.AlertNotificationHandler
import notifications2.MessagingNotificationHandler
import onboarding.NotificationsOnBoardingViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import currentsearch.GetCurrentSearchUseCase
import org.koin.core.scope.Scope
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.binds
import providers.SortProvider
import push.ActivePushRepository
import push.PushSetup
import recommendations.RecommenderApi
import recommendations.RecommenderDatasource
import search.LoadVersions
import search.api.SearchApi
import search.api.VersionsApi
import tracking.AccountsTracker
import user.ForceUpdateUserDetailInteractor
import usecase.AddNewViewedUseCase
import usecase.GetCountNewsViewedUseCase
import usecase.NewsViewedRepository
import usecases.LoadUserDetail
import usecases.LoadUserPreferences
import usecases.RequestTakeout
import usecases.RequestUserDelete
import usecases.SaveUserPreferences
import androidx.room.Room
import android.content.Context.MODE_PRIVATE
import addetail.dataStore
import app.station.repository.SessionStore as StationSessionStore
import di.SearchRepository as PushLocator
import searchhistory.SearchRepository as SearchHistoryRepository
import D7.SectionFragmentFactory
import alerts.AlertsRepositoryImpl
import alerts.AdConfigProvider
import adlist.ui.MoreActionsBottomSheetViewModel
import alerts.AlertsUseCase
import analytics.social.SocialLoginTracker
import app.account.link.SocialLoginViewModel
import app.account.resetpassword.PasswordRepository
import app.account.password.UpdatePasswordUseCase
import app.account.password2.UpdatePasswordViewModel
import app.account.resetpassword.RequestResetPasswordUseCase
import app.account.resetpassword.ResetPasswordViewModel
import app.agents.AdLoader
import app.alerts.matches.AlertMatchesRepository
import app.alerts.matches.ValueStore
import app.analytics.events3.AlertsViewModel
import app.comparator.ComparatorIdHolder
import app.filter.ui2.GasStationFilterViewModel
import app.form.kit.EpisodeItem
import app.form.kit.TrackItem
import app.form.kit.VehicleRalraVikFlag
import app.modeldetail.ModelDetailApi
import app.modeldetail.ModelDetailApiDataSource
import app.modeldetail.ModelDetailDataSource
import app.modelsearch.ModelSearchViewModel
import app.navigation.AppointmentNavigator
import app.navigation.DeepLinkHandler
import app.ralravik.api.FlashOffersApi
import app.schedule.DealerSelectViewModel
import app.station.GetStationFilterUseCase
import app.talrador.metrics.CarPlateFeatureFlag
import app.talrador.metrics.TalraDorFormEventProvider
import app.ui2.StockViewModel
import app.user.usecase.IsUserLoggedUseCase
import app.user.usecase.LogoutUseCase
import app.usecases.LoadMyAds
import app.welnebex.WelneBexContract
import app.welnebex.WelneBexRepository
import appraisal.AppraisalRepository
import appraisal.AppraisalViewModel
import appraisal.PriceFeatureFlag
import auth.AuthRepository
import auth.session.CategoryRepository
import auth.session.SessionRepository
import coches.net.welneBex.presenters.SellMethodSelectorViewModel
import coches.net.welneBex.presenters.WelneBexPresenter
import coches.net.welneBex.presenters.WelneBexPresenterImpl
import com.fenlelia.messaging.core.conversation.ui.ConversationViewModel
import block.repository.BlockRepository
import com.fenlelia.messaging.core.block.data.datasource.BlockApiClient
import data.source.DatabaseDataSource
import report.api.ReportUserApi
import com.fenlelia.motor.talrador.InstantOfferLinks
import com.fenlelia.motor.talrador.TalraDorApi
import com.fenlelia.motor.talrador.TalraDorRepository
import com.fenlelia.motor.talrador.TalraDorService
import com.fenlelia.motor.talrador.braletix.BraleTixViewModel
import com.fenlelia.motor.talrador.appointment.domain.ConfirmAppointmentUseCase
import com.fenlelia.motor.talrador.appointment.domain.GetAvailableDealers
import com.fenlelia.motor.talrador.appointment.presentation.OnlineAppointmentFeature
import com.fenlelia.motor.talrador.appointment.presentation.SelectDateViewModel
import com.fenlelia.motor.talrador.appraisal.viewmodel.StandAloneTalraDorViewModel
import com.oblera.android.gigyasdk.Gigya
import com.oblera.android.gigyasdk.GigyaSDK
import contactform.ContactFormPresenter
import datasource.AccountAdListApi
import datasource.AccountAdListCacheDataSource
import datasource.AccountAdListDataSource
import dispatcher.InstantOffers
import featureflags.DiscountsRegisterFeatureFlag
import favorites.interactors.GetFavoritesUseCase
import gigya.GigyaConfigProvider
import home.presenters.AdvicesNewsHomeDelegate
import home.presenters.AlertsDelegate
import home.presenters.ConceptFiltersDelegate
import home.presenters.FavoritesHomeDelegate
import home.presenters.GreenMobilityHomeDelegate
import home.presenters.HomeOfferTypeDelegate
import home.presenters.HomeViewModel
import home.presenters.LastSearchesDelegate
import home.presenters.LastViewsDelegate
import home.presenters.ModelDetailDelegate
import home.presenters.MyAdsToC2BDelegate
import home.presenters.NewsHomeDelegate
import home.presenters.NewsVideosHomeDelegate
import home.presenters.SearchHomeDelegate
import home.presenters.UserListDelegate
import home.presenters.SearchViewModel as HomeSearchViewModel
import interactors.CustomerCareContactInteractor
import interactors.DeleteAccountAdInteractor
import interactors.GetUserAdsStatsInteractor
import interactors.LoadMyAdsInteractor
import interactors.RenewableAccountAdInteractor
import login.GigyaStrategyHolder
import modeldetail.ModelDetailViewModel
import modeldetail.ModelDetailViewModel2
import myads.MyAdsDataSource
import notifications.Analytics2
import notifications.NotificationPreferences
import okhttp3.Interceptor
import preferences.UserPreferencesRepository
import standalone.StandAloneIO
import talrador.GetTalraDorAppraisalUseCase
import talrador.TalraDorAppraisalApi
import talrador.TalraDorInfo
import talrador.lifecycle.DocsEventObserver
import talrador.lifecycle.FaqsEventObserver
import usecase.DealerInfoApi
import usecase.GetDealerInfoUseCase
import usecase.RegisterSocialAccountUseCase
import usecases.GetContactConfigurationUseCase
import usecases.GetContentAI
import usecases.GetModelDetailAdsUseCase
import usecases.GetModelDetailContentUseCase
import usecases.GetModelDetailRelatedNewsUseCase
import usecases.GetModelDetailVersionsUseCase
import androidx.work.WorkManager
import appraisal.VehicleSpecs
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import com.fenlelia.motor.talrador.appointment.presentation.SelectDateView
import contact.ContactOrigin
import storage.ComparatorIdRepository
import app.form.kit.NoteItem
import app.purchases.NavigationViewModel
import app.protection.ProtectionTokenProvider
import app.unreadcounter.UnreadCounterApiClient
import app.unreadcounter.UnreadMessagesBadge
import appupdate.AppUpdateChecker
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import coches.net.splashadvertising.viewmodel.SplashAdvertisingViewModel
import com.fenlelia.messaging.core.common.data.database.MessagingDatabase
import com.fenlelia.messaging.core.conversation.data.datasource.api.MessagingApi
import com.fenlelia.messaging.core.conversation.data.repository.ConversationRepository
import inbox.InboxViewModel
import splashtracking.SplashAdvertisingTracker
import splashusecase.GetSplashCampaignToShowUseCase
import splashusecase.SplashAdvertisingApi
import app.di6.FeatureFlagProvider
import app.events.FeatureFlagRunner
import app.events.FeatureFlag
import flavor.AdType
import com.google.gson.Gson
import httpclient.withLazyClient
import network.ErrorMappingCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.HttpUrl
import trust.config.TrustConfig
import feedback.client.FeedbackClientConfig
import app.trust.TrustFeedbackConfig
import app.trust.RatingButtonConfig
import com.fenlelia.motor.rating.feedback.RatingFeedbackViewModel
import deeplink.DeepLinkSource
import interactors.ReportApi
import interactors.LoadReportingOptionsInteractor
import interactors.SendComplaintInteractor
import interactors.SendReportInteractor
import coches.net.adDetail.report.ReportOptionsViewModel
import tracking.Tracker as ReportTracker
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import adedit.form.AdEditPresenter
import adedit.form.AdEditionCoordinator
import adedit.form.CalvoViaFormPresenter
import ad.analytics.CalvoViaModalDependencies
import ad.analytics.InsertionContext
import adchanges.CancelAdEditChanges
import adprice.LoadNextAdPrice
import adprice.NextAdPriceDataSource
import adprice.NextAdPriceRepository
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import app.appraisal.pricerecommendation.PriceRecommendationPresentable
import app.domain.models.PhoneValidationUseCase
import app.domain.models.SecureStorage
import app.filter.state.EventHandler
import app.filter.state.MessageEventHandler
import app.form.AppraisalFormDeps
import app.form.CalvoViaTracker
import app.form.CommentForm
import app.form.FragmentNavigator
import app.form.kit.EventItem
import app.formfields.OpenActivitiesManagerImpl
import app.imageupload.ImageRepositoryImpl
import app.imageupload.ImageUploadApi
import app.motorbike.ads.AdApi
import app.motorbike.ads.AdDTOMapper
import app.motorbike.ads.AdFormRepository
import app.motorbike.ads.AdFormValuesRepository
import app.motorbike.ads.LegacyAdApi
import app.pictures.GetBestRatedPicturesUseCase
import app.pictures.PictureRatingApi
import app.presenter.ListPresenter
import app.presenter.ListPresenterContract
import app.products.ProductsApi
import app.purchase.VisibilityProductsContract
import app.purchase.VisibilityProductsPresenter
import app.routing.BackStackNavigator
import app.share.ShareLinkProvider
import app.users.FormFieldDataRepository
import app.users.ImagesRepository
import app.users.UserAccountStore
import appraisal.AppraisalFormHandler
import billing.BillingClientWrapper
import calvovia.drafts.impl.DraftRxApi
import calvovia.drafts.impl.DraftSuspendApi
import calvovia.drafts.impl.FormRepository2
import cognition.CognitionMonitoring
import com.android.billingclient.standin.UnpaidBillingClient
import com.fenlelia.motor.calvovia.AdEditionActivity
import com.fenlelia.motor.calvovia.CalvoViaActivity
import com.fenlelia.motor.products.agent.InAppPaymentsAgent
import com.fenlelia.motor.products.persistance.PaymentsDatabase
import com.fenlelia.motor.talrador.TalraDorActivity
import com.fenlelia.motor.talrador.appointment.presentation.OfferDetailUseCase
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import com.oblera.formbuilder.repository.FieldDataRepository
import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSaveFormStatus
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.DoSubmit
import com.oblera.formrepository.form.FormDiskRepository
import com.oblera.formrepository.form.FormHandlerRepository
import com.oblera.formrepository.images.GlideImageResizer
import com.oblera.formui.base.fragment.OpenActivitiesManager
import featureflags.AppraisalV2FeatureToggle
import featureflags.HeroPictureFeatureFlag
import featureflags.PhoneValidationSMSFeatureFlag
import formfields.api.FieldDataService
import formid.ContactBook
import myads.offer.OfferDataSource
import payments.PaymentsRepository
import preferences.UserPreferencesLoader
import qr.LoadBucketsUseCase
import qr.LoadImagesUseCase
import solrenia.SolreNiaViewModel
import tracking.AdInsertionEventDispatcher
import usecase.CommentByIAUseCase
import valvalix.SellerArgs
import valvalix.ValvaLixPresenter
import vehicleappraisal.VehicleAppraisal
import org.koin.core.parameter.parametersOf
import coches.net.filter.SearchFilterBuilder
import app.analytics.events2.DispatcherHolder
import app.filter.ui3.SearchFormViewModel
import favorites.viewmodel.FavoriteTracker
import app.tracking.events.OfferRepository
import favoritedetail.FavoriteAdDetailPresenter
import app.alerts.AlertsListViewModel
import coches.net.savedsearches.views.AlertCardMenuViewModel
import coches.net.savedsearches.views.AlertChangeFrequencyViewModel
import alerts.GetAlertMatchesListInteractor
import alerts.ApplyFiltersFromAlertUseCase
import tracking.RecentSearchAndAlertsTracker
import favorites.viewmodel.FavoriteListViewModel
import app.misc.ConfigFetcher
import com.oblera.android.gigyasdk.SocialSessionProvider
import com.oblera.android.gigyasdk.GoogleSessionProvider
import talveza.TalveZaState
import googlelogin.GoogleLoginUseCase
import account.loginsplash.LoginSplashViewModel
import login.LoginInteractor
import app.account.credentials.CredentialsClient
import app.account.credentials.SaveCredentialsUseCase
import credentials.SaveCredentialsInteractor
import coches.net.user.login.ui.LoginViewModel
import recoverpassword.RecoverPasswordUseCase
import recovery.RecoverPasswordInteractor
import coches.net.user.recoverPassword.RecoverPasswordViewModel
import app.account.usecase.RegisterRepository
import app.account.usecase.RegisterUseCase
import app.account.register.RegisterViewModel
import linkaccounts.LinkAccountsUseCase
import app.account.link.LinkAccountsViewModel
import app.alerts.AlertsMatchesViewModel

/**
 * Backend access: the HTTP client (it puts the bot-protection token on each request), the
 * Retrofit clients of the app's APIs (all on the base URL of the brand modules), the dictionaries
 * API and the alerts services.
 */
fun netModule(): Module =
    module {
        single { Gson() }
        factory { OkHttpClient.Builder() }
        single { get<OkHttpClient.Builder>().addInterceptor(get<ProtectionTokenProvider>()).build() }
        mapOf(
            "APIMobile" to "apiUrl", "LegacyAPI" to "apiUrl", "SuggestionsAPI" to "apiUrl", "APIDictionaries" to "apiUrl",
            "NewsAPI" to "newsUrl", "RalraVikAPI" to "ralraVikUrl",
        ).forEach { (api, url) ->
            single(named(api)) {
                Retrofit.Builder()
                    .baseUrl(get<HttpUrl>(named(url)))
                    .addCallAdapterFactory(ErrorMappingCallAdapterFactory(RxJava3CallAdapterFactory.create()))
                    .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
                    .withLazyClient { get<OkHttpClient>() }
                    .build()
            }
        }
    }

/** The brand of a flavour name, "coches" or "motos". */
val String.asBrandFlavor: AdType
    get() = AdType.valueOf(uppercase())

/**
 * The brand's own modules: its backend base URLs (motos' motorbike ad forms are in dataModule).
 * Every URL is the JVM system property api.url when set (so runs and tests can point the app at a
 * stub server), else the brand's production API.
 */
fun AdType.modules(): Module {
    val apiUrl: HttpUrl =
        (System.getProperty("api.url") ?: when (this) {
            AdType.COCHES -> "https://api.autosite.example/api/"
            AdType.MOTOS -> "https://api.bikesite.example/api/"
        }).toHttpUrl()
    val urls =
        module {
            listOf("apiUrl", "newsUrl", "mobilityServicesUrl", "ralraVikUrl", "formBuilderUrl").forEach {
                single(named(it)) { apiUrl }
            }
        }
    return urls
}

/**
 * What the app's start and its screens inject, built from their classes' constructors: the start
 * jobs (consents, Braze, push, alerts, dictionaries, user refresh), analytics, the signed-in user,
 * the ad list and its search, the filters, the news, the super offers and the stations. Started
 * last, so these win over a declaration block's definition of the same type.
 */
@Suppress("UNCHECKED_CAST")
fun jobDefinitions(): Module =
    module {
        // Start
        single<ConsentsManager> { DidomiConsentsManager(androidApplication(), Logger, null) }
        single { BrazeAnalyticsVendorImpl(androidApplication(), get()) } binds arrayOf(BrazeAnalyticsVendor::class, FenleliaAnalyticsSetup::class)
        singleOf(::BrazeVendorHolder)
        single { FenleliaAnalytics(getAll()) }
        single { EventDispatcher(get()) }
        single { AdsFacade(get(), get()) }
        single { BconfApiHolder(get<Retrofit>(named("LegacyAPI")).create(BconfApi::class.java)) }
        single<BconfRepository> { BconfRepository2(get(), get(), get(), Schedulers.io()) }
        single { ListingsSource(androidApplication(), get(), Schedulers.io()) }
        single { SearchSource(androidApplication(), get(), Schedulers.io()) }
        singleOf(::BconfMemoryCache)
        factoryOf(::ForceUpdateUserDetailInteractor)
        single { PushSetup(androidApplication(), get(), get()) }
        factoryOf(::AlertNotificationHandler)
        factoryOf(::MessagingNotificationHandler)
        single { PushLocator(get(), MessagingNotificationResourceProvider()) }
        factory { AlertScheduler(androidContext()) }
        // The flag the start checks before scheduling the alerts job, under the key the declaration blocks give it.
        single<FeatureFlag> { object : FeatureFlag(get(), "ff_android_seller_instant_offer") {} }
        single<Scheduler> { AndroidSchedulers.mainThread() }
        factory<FeatureFlagRunner> { FeatureFlagProvider() }

        // The splash, the main screen with its sections, and the inbox
        viewModel { params -> SplashAdvertisingViewModel(params.get(), get(), get()) }
        factory { GetSplashCampaignToShowUseCase(get()) }
        factoryOf(::SplashAdvertisingTracker)
        single { mobileApi<SplashAdvertisingApi>() }
        factory { params -> NavigationViewModel(params.get()) }
        factory { params -> AppUpdateChecker(params.get(), get()) }
        single<AppUpdateManager> { AppUpdateManagerFactory.create(androidContext()) }
        factory { NoteItem(get(), "ff_android_naming_my_ads", false, emptyList<String>(), 0) }
        factoryOf(::SectionFragmentFactory)
        factory { params -> UnreadMessagesBadge(params.get(), get(), get()) }
        single { mobileApi<MessagingApi>() }
        single { Room.databaseBuilder(androidContext(), MessagingDatabase::class.java, "messaging_db").build() }
        factoryOf(::UnreadCounterApiClient)
        singleOf(::ConversationRepository)
        viewModelOf(::InboxViewModel)

        // The signed-in user and the session
        single { SessionStore { name -> androidContext().getSharedPreferences(name, MODE_PRIVATE) } } bind CategoryStore::class
        single { UserDetailRepositoryHolder(get(), get()) } bind UserRepositoryNew::class
        single { UserLocalDataSource(androidContext().getSharedPreferences("user", MODE_PRIVATE), get()) }
        factoryOf(::UserSerializer)
        singleOf(::LoggedUserAgent)
        singleOf(::UserSessionProvider)
        single { UserEventBus() }
        factoryOf(::LoadUserDetail)
        factoryOf(::LoadUserPreferences)
        factoryOf(::SaveUserPreferences)
        factoryOf(::RequestTakeout)
        factoryOf(::RequestUserDelete)
        factoryOf(::GetLoggedUserUseCase)
        factoryOf(::SetSessionUseCase)
        factoryOf(::SaveUserUseCase)
        factoryOf(::LoginUseCase)
        factoryOf(::AccountsTracker)
        viewModelOf(::UserPrivacyPreferencesViewModel)
        viewModelOf(::UserNotificationPreferencesViewModel)
        single { ActivePushRepository(androidContext().getSharedPreferences("push", MODE_PRIVATE)) }
        viewModel { NotificationsOnBoardingViewModel(get(), get()) }

        // The backend's APIs
        single { mobileApi<UserAccountApi>() }
        single { mobileApi<SearchApi>() }
        single { mobileApi<VersionsApi>() }
        single { mobileApi<AlertsApi>() }
        single { mobileApi<FavoriteAdsApi>() }
        single { mobileApi<RecommenderApi>() }
        single { mobileApi<StationsApi>() }

        // The ad list, its search and its filters
        single { Room.databaseBuilder(androidContext(), MetricsDatabase::class.java, "metrics-database").build() }
        factory<SearchDao> { get<MetricsDatabase>().searchDao() }
        factory<LastViewedDao> { get<MetricsDatabase>().lastViewedDao() }
        single<FilterProvider> { ListingRepositoryImpl(FuelFilter()) }
        single<PageProvider> { SortProvider(SortOrderFilter()) }
        single<ItemProvider> { BodyTypeFilterStore(BodyTypeFilter()) }
        factoryOf(::SetFiltersUseCase)
        factory { SearchHistoryRepository(get(), get()) }
        factory { LoadVersions(AdsApiHolder(get())) }
        factory { OnBoardingRepository(androidContext(), get()) }
        factoryOf(::OnBoardingRepositoryHolder)
        factoryOf(::OnBoardingRepositoryWrapper)
        factoryOf(::ResponseTransformer)
        factoryOf(::SearchAlgorithmFlag)
        singleOf(::AdSearchRepository)
        factoryOf(::FilterRepository)
        factoryOf(::LoadMoreAdsInteractor)
        factoryOf(::ForceUpdateSearchInteractor)
        factoryOf(::GetCurrentFilterTagsInteractor)
        factoryOf(::ShowAlertsCoachmarkInteractor)
        factoryOf(::ShowLegalOrderListInfoUseCase)
        factoryOf(::CloseLegalOrderListInfoUseCase)
        factoryOf(::GetCurrentSearchUseCase)
        factoryOf(::CreateAlertInteractor)
        factoryOf(::AdListTracker)
        factoryOf(::RecommendationsInSearchFeatureFlag)
        factoryOf(::ConceptFiltersModalFeatureFlag)
        factory { FilterSuggesterFeatureFlag(get(), "ff-android-filter-suggester", false, listOf("filters")) }
        factoryOf(::FilterSuggestionPreferencesRepository)
        factoryOf(::FilterSuggesterSettings)
        factoryOf(::AiSearchDelegate)
        factoryOf(::ShareAdUseCase)
        factory<ShareAdDiskDataSource> { ShareAdDiskDataSourceImpl() }
        single { APIFavoriteAdsListDataSource(get(), get(), get()) }
        single { FavoriteResultsStore { name -> androidContext().getSharedPreferences(name, MODE_PRIVATE) } }
        single<FavoritesRepository> { FavoriteAdsSourceImpl(get(), get()) }
        factoryOf(::AddFavoriteUseCase)
        factoryOf(::ChatMessageRepository)
        factoryOf(::IsFavoriteUseCase)
        factoryOf(::ChatSocketProvider)
        viewModelOf(::FavoriteListViewModel)
        viewModel { coches.net.adList.presenters.AdListContactViewModel(get()) }
        factoryOf(::ConfigFetcher)
        factory { RecommenderDatasource(get()) }
        factoryOf(::LoadItemBasedRecommendations)
        factoryOf(::GetLastViewedAdsUseCase)
        factoryOf(::AlertPreference)
        single { PaymentApiServiceImpl(androidContext()) }
        factoryOf(::PaymentApiService)
        factoryOf(::AdIdDiscardedUseCase)
        factory<Navigator> { ActivityDetailNavigator(activity()) }
        factory { params ->
            AdListPresenter(
                params.get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), AndroidSchedulers.mainThread(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
        viewModel { params -> SearchMakesViewModel(params.getOrNull(), get()) }
        factoryOf(::SearchFilterBuilder)
        factoryOf(::DispatcherHolder)
        viewModel { params -> SearchFormViewModel(get(), get(), get(), get(), get(), get(), get(), get(), params.get()) }
        factoryOf(::FavoriteTracker)
        factoryOf(::OfferRepository)
        factory { params -> FavoriteAdDetailPresenter(params.get(), get()) }

        // News and super offers
        single { get<Retrofit>(named("NewsAPI")).create(NewsApi::class.java) }
        viewModelOf(::NewsSearchViewModel)
        viewModelOf(::NewsListViewModel)
        factoryOf(::AddNewViewedUseCase)
        factoryOf(::GetCountNewsViewedUseCase)
        singleOf(::NewsViewedRepository)
        viewModelOf(::SuperOfferViewModel)

        // Stations
        single { StationsApiDataSource(get()) }
        singleOf(::RemoteConfigSource)
        single { StationRepository(SortState()) }
        single { StationSessionStore(MapDefaults()) }
        single { ConfigStore(FilterStateHolder()) }
        factoryOf(::FetchStationsUseCase)
        factoryOf(::GetFuelStationsUseCase)
        factoryOf(::GetElectricStationsUseCase)
        factoryOf(::GetStationsUseCase)
        factoryOf(::GetLocationUseCase)
        factoryOf(::GetCurrentGasStationFilterUseCase)
        factoryOf(::GetFilterOptionsUseCase)
        factoryOf(::GetStationTypesUseCase)
        factoryOf(::GetSelectedStationTypeUseCase)
        factoryOf(::GetSavedFilterUseCase)
        factoryOf(::GetStationDetailUseCase)
        factoryOf(::GetLocationFilterUseCase)
        factoryOf(::GetLocationsUseCase)
        viewModelOf(::StationsListViewModel)
        viewModelOf(::StationMapViewModel)

        // Sign-in, the password reset and the account preferences
        // The HTTP inspector ("chuck") given to Gigya's client: requests pass through unchanged.
        single<Interceptor>(named("chuck")) { Interceptor { chain -> chain.proceed(chain.request()) } }
        single<SocialSessionProvider>(named("Google")) { GoogleSessionProvider() }
        single<Gigya> { GigyaSDK(GigyaConfigProvider.config, get(named("chuck")), get(named("Google"))) }
        factoryOf(::GigyaStrategyHolder)
        factoryOf(::RegisterSocialAccountUseCase)
        factoryOf(::PasswordRepository)
        factoryOf(::RequestResetPasswordUseCase)
        viewModelOf(::ResetPasswordViewModel)
        viewModel { (accountInfo: String, regToken: String) -> SocialLoginViewModel(accountInfo, regToken, get()) }
        factoryOf(::SocialLoginTracker)
        // The sign-in screen: its splash, the login and sign-up forms, the password recovery and the accounts link
        factoryOf(::TalveZaState)
        factoryOf(::GoogleLoginUseCase)
        viewModelOf(::LoginSplashViewModel)
        factoryOf(::LoginInteractor)
        factoryOf(::CredentialsClient)
        factoryOf(::SaveCredentialsUseCase)
        factoryOf(::SaveCredentialsInteractor)
        viewModel { LoginViewModel(get(), get(), get(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) }
        factoryOf(::RecoverPasswordUseCase)
        factoryOf(::RecoverPasswordInteractor)
        viewModel { RecoverPasswordViewModel(get(), get(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) }
        factoryOf(::RegisterRepository)
        factoryOf(::RegisterUseCase)
        viewModelOf(::RegisterViewModel)
        factoryOf(::LinkAccountsUseCase)
        viewModel { (regToken: String, email: String) -> LinkAccountsViewModel(regToken, email, get(), get()) }
        factoryOf(::NotificationPreferences)
        factoryOf(::LogoutUseCase)
        // The profile screen: edit the details and the picture
        factoryOf(::EditUserDetail)
        factoryOf(::EditUserAvatar)
        viewModelOf(::UserProfileViewModel)
        // The profile's change-password screen
        factoryOf(::UpdatePasswordUseCase)
        viewModelOf(::UpdatePasswordViewModel)
        factoryOf(::IsUserLoggedUseCase)
        single { SessionRepository { name -> androidContext().getSharedPreferences(name, MODE_PRIVATE) } } bind CategoryRepository::class

        // Alerts
        single { AlertMatchesRepository(get(), get(), get()) }
        single { ValueStore() }
        factoryOf(::Analytics2)
        single<AdConfigProvider> { AlertsRepositoryImpl(get(), get(), get()) }
        factoryOf(::AlertsUseCase)
        viewModelOf(::AlertsListViewModel)
        viewModelOf(::AlertCardMenuViewModel)
        viewModel { params -> AlertChangeFrequencyViewModel(params.getOrNull(), get(), get()) }
        factoryOf(::GetAlertMatchesListInteractor)
        viewModelOf(::AlertsMatchesViewModel)
        factory { ApplyFiltersFromAlertUseCase(get(named("remoteLinks"))) }
        factoryOf(::RecentSearchAndAlertsTracker)

        // The home
        viewModelOf(::HomeViewModel)
        single { UserPreferencesRepository(androidContext().getSharedPreferences("user_preferences", MODE_PRIVATE)) }
        single { ComparatorIdRepository(androidContext().getSharedPreferences("comparator", MODE_PRIVATE)) }
        factoryOf(::ComparatorIdHolder)
        factoryOf(::MyAdsToC2BDelegate)
        factoryOf(::LoadMyAds)
        factoryOf(::UserListDelegate)
        factoryOf(::LastViewsDelegate)
        factoryOf(::HomeOfferTypeDelegate)
        factoryOf(::ConceptFiltersDelegate)
        factoryOf(::FavoritesHomeDelegate)
        factoryOf(::ModelDetailDelegate)
        factoryOf(::AlertsDelegate)
        factory { LastSearchesDelegate(get()) }
        factoryOf(::NewsHomeDelegate)
        factoryOf(::AdvicesNewsHomeDelegate)
        factoryOf(::NewsVideosHomeDelegate)
        factoryOf(::SearchHomeDelegate)
        factoryOf(::GreenMobilityHomeDelegate)
        factoryOf(::HomeSearchViewModel)
        factoryOf(::AdLoader)
        factoryOf(::AlertsViewModel)
        factoryOf(::GetFavoritesUseCase)
        factoryOf(::AuthRepository)
        factoryOf(::DeepLinkHandler)
        factory { EpisodeItem(get(), "ff_android_new_vehicle_home_new_search_without_offertypes") }
        factory { TrackItem(get(), "ff_android_new_vehicle_configurator") }
        factoryOf(::VehicleRalraVikFlag)
        factoryOf(::DiscountsRegisterFeatureFlag)
        viewModel { params -> MoreActionsBottomSheetViewModel(params.get(), get()) }

        // The model detail and the model search
        viewModel { ModelDetailViewModel() }
        factoryOf(::ModelSearchViewModel)
        viewModel { params -> ModelDetailViewModel2(params.values[0] as String, params.values[1] as String, params.values[2] as Int?, get(), get(), get(), get(), get(), get(), get()) }
        single { mobileApi<ModelDetailApi>() }
        single<ModelDetailDataSource> { ModelDetailApiDataSource(get()) }
        factoryOf(::GetModelDetailAdsUseCase)
        factoryOf(::GetModelDetailRelatedNewsUseCase)
        factoryOf(::GetModelDetailContentUseCase)
        factoryOf(::GetModelDetailVersionsUseCase)
        factoryOf(::GetContactConfigurationUseCase)
        factoryOf(::GetContentAI)
        single { get<Retrofit>(named("RalraVikAPI")).create(FlashOffersApi::class.java) }

        // My ads and the instant offer
        factory<WelneBexPresenter> { params ->
            WelneBexPresenterImpl(params.get(), ActivityDetailNavigator(params.get()), get(), get(), get(), get(), get(), get(), get(), get(), get(), AndroidSchedulers.mainThread())
        }
        single { mobileApi<AccountAdListApi>() }
        single<WelneBexContract> { WelneBexRepository(get(), get(), get()) }
        factoryOf(::AccountAdListDataSource)
        factoryOf(::MyAdsDataSource)
        single { AccountAdListCacheDataSource() }
        factoryOf(::LoadMyAdsInteractor)
        factoryOf(::GetUserAdsStatsInteractor)
        factoryOf(::DeleteAccountAdInteractor)
        factoryOf(::RenewableAccountAdInteractor)
        factoryOf(::CustomerCareContactInteractor)
        single { mobileApi<TalraDorAppraisalApi>() }
        factoryOf(::GetTalraDorAppraisalUseCase)
        factoryOf(::StandAloneIO)
        viewModelOf(::SellMethodSelectorViewModel)
        single { mobileApi<TalraDorApi>() }
        singleOf(::TalraDorRepository)
        singleOf(::AppraisalRepository)
        single<InstantOffers> { InstantOfferLinks(androidContext()) }
        factoryOf(::GetAvailableDealers)
        factoryOf(::ConfirmAppointmentUseCase)
        factory { TalraDorService(activity()) }
        factory { AppointmentNavigator() }
        factory { (view: SelectDateView, dealer: Dealer) -> SelectDateViewModel(view, dealer, get(), get(), get()) }
        factory { (info: TalraDorInfo) -> FaqsEventObserver(info, get()) }
        factory { params -> DocsEventObserver(params.values.getOrNull(0) as TalraDorInfo?, get()) }
        viewModel { params ->
            StandAloneTalraDorViewModel(params.values[0] as TalraDorInfo?, params.values[1] as String?, params.values[2] as VehicleSpecs?, get(), get())
        }
        viewModel { params ->
            @Suppress("UNCHECKED_CAST")
            AppraisalViewModel(params.values[0] as Map<String, String>?, params.values[1] as String?, params.values[2] as Int?, get(), TalraDorFormEventProvider(), get(), get(), get())
        }
        viewModel { (contractId: String) -> DealerSelectViewModel(contractId, get(), get(), get()) }
        viewModel { (info: TalraDorInfo) -> BraleTixViewModel(androidContext(), info, get(), ReportTracker(get()), AndroidSchedulers.mainThread(), get()) }
        factoryOf(::OnlineAppointmentFeature)
        factoryOf(::CarPlateFeatureFlag)
        factoryOf(::PriceFeatureFlag)

        // The instant offer's dealers (its screen and fragments share them) and the appraisal form's steps
        scope<TalraDorActivity> {
            scoped { OfferDetailUseCase(getSource<Activity>()!!.intent.getParcelableExtra(TalraDorActivity.EXTRA_OFFER)!!, get(), get()) }
        }
        factory<FormBuilderPresenter<*>>(named("io_appraisal_user")) {
            FormBuilderPresenter.Builder(FormHandlerRepository(FormDiskRepository(androidContext(), "io_appraisal_user", "io_appraisal_user", "1")), AppraisalFormHandler()).build()
        }
        listOf("io_appraisal_v3", "io_appraisal_v3_plate").forEach { form ->
            factory<FormBuilderPresenter<*>>(named(form)) {
                FormBuilderPresenter.Builder(FormHandlerRepository(FormDiskRepository(androidContext(), form, form, "1")), AppraisalFormHandler())
                    .fieldDataRepository(get()).build()
            }
        }

        // Selling: the insertion form (its draft, pictures and writing helpers), the edition form, the products
        single { mobileApi<DraftRxApi>() }
        single { mobileApi<DraftSuspendApi>() }
        single { mobileApi<ImageUploadApi>() }
        single { mobileApi<FieldDataService>() }
        single { mobileApi<AdApi>() }
        single { get<Retrofit>(named("LegacyAPI")).create(LegacyAdApi::class.java) }
        single { mobileApi<ProductsApi>() }
        single { mobileApi<PictureRatingApi>() }
        single { VehicleAppraisal(mobileApi()) }
        single { CommentByIAUseCase(mobileApi()) }
        single { SecureStorage(mobileApi(), get()) }
        single { ImageRepositoryImpl(GlideImageResizer(androidContext()), get(), get()) }
        singleOf(::ImagesRepository)
        singleOf(::ContactBook)
        singleOf(::FormRepository2)
        single { AdFormValuesRepository(get(), get(), get(), get(), AdDTOMapper()) }
        factory<FieldDataRepository> { FormFieldDataRepository(get(), get()) }
        factory { UserPreferencesLoader(androidContext().getSharedPreferences("form_preferences", MODE_PRIVATE)) }
        factoryOf(::PhoneValidationUseCase)
        factory { tracking.FilterRepository(get()) }
        viewModel { params -> app.network.SMSValidationViewModel(get(), get(), get(), params.get()) }
        factoryOf(::PhoneValidationSMSFeatureFlag)
        factoryOf(::HeroPictureFeatureFlag)
        factoryOf(::AppraisalV2FeatureToggle)
        factoryOf(::CognitionMonitoring)
        factoryOf(::CancelAdEditChanges)
        factory { adform.ContactDelegate(get()) }
        factory<OpenActivitiesManager> { OpenActivitiesManagerImpl() }
        single<EventHandler> { MessageEventHandler() }
        single<ListPresenterContract> { ListPresenter(get(), AndroidSchedulers.mainThread()) }
        factory { (view: com.fenlelia.motor.calvovia.pickers.images.ImagePickerPresenter.ImagePickerView) ->
            com.fenlelia.motor.calvovia.pickers.images.ImagePickerPresenter(view, LoadBucketsUseCase(androidContext()), LoadImagesUseCase(androidContext()), AndroidSchedulers.mainThread())
        }
        factoryOf(::GetBestRatedPicturesUseCase)
        factory { (ui: SellerArgs, images: List<String>) -> ValvaLixPresenter(ui, images, get(), get(), get(), AndroidSchedulers.mainThread()) }
        scope<CalvoViaActivity> {
            scoped { BackStackNavigator(getSource<Activity>()!!) }
            scoped {
                val drafts = get<FormRepository2>()
                val setFieldValue = DoSetFieldValue(get<FieldDataRepository>())
                val form = FormDiskRepository(androidContext(), "motosnet-insertion-ad", "form_insert_ad", "1")
                CalvoViaFormPresenter(
                    DoLoad(UserAccountStore(get(), get(), form, get(), get()), setFieldValue, drafts), DoSubmit(drafts), setFieldValue, DoGetFormPage(),
                    DoSaveFormStatus(drafts), get(), get(), get(), get(), get(), get(), get(), AndroidSchedulers.mainThread(), Schedulers.computation(),
                )
            } bind CommentForm::class
            scoped { InsertionContext(get(), get(), get(), get()) }
            factoryOf(::CalvoViaTracker)
            factory {
                AppraisalFormDeps(get(), get(), FragmentNavigator((getSource<Activity>() as AppCompatActivity).supportFragmentManager), EventItem(get(), "ff_android_recommended_price"), AndroidSchedulers.mainThread())
            }
            factory { SolreNiaViewModel(get(), androidContext().resources, get(), get()) }
            factory { params ->
                app.appraisal.pricerecommendation.PriceRecommendationPresenter(
                    params.get<PriceRecommendationPresentable>(), params.values.getOrNull(1) as Int?, get(), get(), androidContext().resources, get(), AndroidSchedulers.mainThread(), get(),
                )
            }
        }
        scope<AdEditionActivity> {
            scoped { BackStackNavigator(getSource<Activity>()!!) }
            scoped {
                val adId = getSource<Activity>()!!.intent.getStringExtra("extra:ad_id")!!
                val values = get<AdFormValuesRepository>()
                val setFieldValue = DoSetFieldValue(get<FieldDataRepository>())
                val form = FormDiskRepository(androidContext(), "motosnet-edition-ad", "form_edit_ad", "1")
                AdEditPresenter(
                    DoLoad(AdFormRepository(adId, form, get()), setFieldValue, values), DoSubmit(values), setFieldValue, DoGetFormPage(),
                    get(), get(), AndroidSchedulers.mainThread(), Schedulers.computation(),
                )
            }
            scoped { CalvoViaModalDependencies(get(), get(), get(), get()) }
            factoryOf(::AdInsertionEventDispatcher)
            factory { (adId: String) -> AdEditionCoordinator(adId, get(), get(), get()) }
        }
        factoryOf(::LoadNextAdPrice)
        factoryOf(::NextAdPriceRepository)
        factoryOf(::NextAdPriceDataSource)
        single { Room.databaseBuilder(androidContext(), PaymentsDatabase::class.java, "payments-database").build() }
        factory { get<PaymentsDatabase>().getPurchaseDao() }
        factoryOf(::PaymentsRepository)
        factory { (activity: ComponentActivity) -> InAppPaymentsAgent(activity, BillingClientWrapper(activity) { listener -> UnpaidBillingClient(listener) }, get(), get()) }
        factory<VisibilityProductsContract> { VisibilityProductsPresenter(get(), get(), { activity -> get<InAppPaymentsAgent> { parametersOf(activity) } }, get()) }
        factory<app.purchase.BuyExtraAdContract> { app.purchase.BuyExtraAdPresenter(get(), get(), { activity -> get<InAppPaymentsAgent> { parametersOf(activity) } }) }
        factoryOf(::OfferDataSource)
        factory { ShareLinkProvider(androidContext()) }

        // The chat, the contact form, the dealer's stock and the gas station filter
        viewModel { params -> ConversationViewModel(params.get<ConversationRequest>(), params.values.getOrNull(1) as String?, get(), WorkManager.getInstance(androidContext()), get(), get()) }
        factory { BlockRepository(DatabaseDataSource(get()), BlockApiClient(get())) }
        single { mobileApi<ReportUserApi>() }
        factory { (origin: ContactOrigin) -> ContactFormPresenter(origin, get(), get()) }
        factory { (contractId: String) -> StockViewModel(contractId, get(), androidApplication()) }
        // The dealer rating flag (the stock's header and the ad detail read it), as the declaration blocks give it
        factory { app.chat.ui.ListItem(get(), "ff_dealer_rating", false, listOf("buyer", "stock", "detail"), 20) }
        factoryOf(::GetDealerInfoUseCase)
        single { mobileApi<DealerInfoApi>() }
        viewModelOf(::GasStationFilterViewModel)
        factoryOf(::GetStationFilterUseCase)

        // The ad detail's toolbar, the contact with a seller (chat, e-mail form, call-me-back), the last call and the lead after a favourite
        factory { (adId: Int, position: Int, total: Int, adData: ads.AdData?, view: ad.detail.AdDetailToolbarView) ->
            ad.detail.AdDetailToolbarPresenter(adId, position, total, adData, view, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), AndroidSchedulers.mainThread())
        }
        factory { sharing.AccountRepository() }
        // The gallery of an ad (GalleryAdActivity): what its view model is made from, and its permission requests
        factory { (adId: Int, adData: ads.AdData?) ->
            ad.detail.ListingDetailViewModel(adId, adData, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), AndroidSchedulers.mainThread())
        }
        factory { (viewModel: coches.net.detail.GalleryViewModel, activity: androidx.activity.ComponentActivity) -> contact.PermissionHandler(viewModel, activity) }
        factory { preferences.PhotoUploader(androidContext()) }
        factory { leads.CategoryRepository() }
        factory { hints.LocationRepository(get()) }
        single { metrics.MetricsAgent() }
        single<app.tracking.UserDataSource> { app.tracking.PreferencesUserDataSource(androidContext().getSharedPreferences("anonymous_user", MODE_PRIVATE), get()) }
        factory { contact.AnonymousUserHolder(get()) }
        factory { renronor.RenroNorInteractor(get(), get(), get(), get()) }
        single { mobileApi<lastcall.network.LastCallApi>() }
        single<app.lastcall.LastCallDataSource> { app.lastcall.LastCallApi(get(), get()) }
        single { Room.databaseBuilder(androidContext(), coches.net.detail.lastcall.database.LastCallSeenDatabase::class.java, "last_call_seen").build() }
        single<lastcall.database.JalvaRioDataSource> { lastcall.database.JalvaRioDataBBDD(get<coches.net.detail.lastcall.database.LastCallSeenDatabase>().jalvaRioDao()) }
        viewModel { (adId: String) -> lastcall.LastCallViewModel(adId, get(), get()) }
        factory { contact.SaveLastContactedAdIdUseCase(get()) }
        factory { app.analytics.leads.ContactTracker(get(), get(), get(), get(), get()) }
        factory { contact.PhoneRequirementChecker(get<UserSessionProvider>(), get()) }
        factory { messages.GetPredefinedMessagesUseCase(get(), androidContext().resources) }
        factory<contact.LeadRepository> { get<messages.GetPredefinedMessagesUseCase>() }
        single<contact.ConversationDataSource> { contact.AdConversationDataSource(get(), get()) }
        single<contact.ConversationCreator> { contact.MessagingConversationCreator(androidContext(), get()) }
        factory { contact.ContactDelegate(get(), get(), get(), get(), get(), get()) }
        factory<app.actions2.ConversationNavigator> { app.actions2.ActivityConversationNavigator(activity()) }
        factory<contact.ContactEventHandler> { ui.navigation.MessagingNavigator(activity()) }
        // What the ad detail, its toolbar and its gallery open: sign-in, share, gallery, photos, the seller's page
        factory<app.actions3.ActionHandler> { ui.navigation.AdNavigator(activity() as AppCompatActivity, video.VideoPlayer(activity())) }
        factory { user.ContactConfigSource(get()) }
        single { mobileApi<network.ContactApi>() }
        factory { repository.ContactRepositoryRef(get(), repository.ContactMapper()) }
        single { mobileApi<contact.presenter.PhoneContactApi>() }
        factory { (fragment: contact.request.ContactPhoneDialogFragment) ->
            contact.presenter.ContactRequestViewModel(fragment.adId, fragment.origin, get(), get(), get(), get())
        }
        factory { messaging.SendMessageUseCase(get(), get()) }
        factory { favorites.viewmodel.SeeMoreLeadPostFavoriteDataSource(androidContext().dataStore) }
        viewModel { (adId: String, adData: ads.AdData?) -> favorites.viewmodel.LeadPostFavoriteViewModel(adId, adData, get(), get(), get(), get(), get(), get(), get()) }

        // Rating a seller (the trust feedback input) and reporting an ad
        single { TrustConfig() }
        factory { FeedbackClientConfig(get<HttpUrl>(named("apiUrl")).toString()) }
        factory {
            val star = androidApplication().getDrawable(coches.net.R.drawable.ic_rating_star)!!
            TrustFeedbackConfig(androidApplication(), get(), get(), Array(5) { RatingButtonConfig(star) }, 5)
        }
        viewModel { (ratingId: String, source: DeepLinkSource) -> RatingFeedbackViewModel(ratingId, source) }
        single { mobileApi<ReportApi>() }
        factoryOf(::LoadReportingOptionsInteractor)
        factoryOf(::SendComplaintInteractor)
        factoryOf(::SendReportInteractor)
        viewModel { ReportOptionsViewModel(get(), get(), get(), get(), ReportTracker(get()), AndroidSchedulers.mainThread()) }
    }

/** An API of the app's backend, on the "APIMobile" Retrofit. */
private inline fun <reified T> Scope.mobileApi(): T = get<Retrofit>(named("APIMobile")).create(T::class.java)

/** The activity a definition is for: the one given in its parameters, or the given fragment's. */
private fun Scope.activity(): Activity = getOrNull<Activity>() ?: get<Fragment>().requireActivity()
