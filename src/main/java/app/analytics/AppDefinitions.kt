/*
 * Builds objects for a Koin dependency graph through one Function2 class, where the integer id
 * picks which body runs. For most ids the first argument is cast to a Koin Scope, and each
 * dependency is resolved from it by class alone, with no parameters and, except for the dictionary
 * API, no qualifier. The second argument is ignored in those cases. Id 2 breaks this pattern: it
 * treats its two arguments as a SearchFilter and a RangeFilter and returns a copied filter, so
 * callers must pass arguments that match the id.
 */
package app.analytics

import app.ads2.AdDetailRepository
import alerts.AlertsViewModel
import alertsdata.AlertsDataSource
import android.content.res.Resources
import coches.net.user.detail.repositories.UserRepositoryNew
import com.fenlelia.motor.talrador.TalraDorRepository
import com.google.gson.Gson
import app.tracking.ConfigRepository
import consent.ConsentPreferences
import account.user.ConsentStore
import detail.DetailKeywordsTarget
import formfields.api.DictionaryApi
import endpoints.ApiEnvironment
import errors.IllegalEnumException
import app.events.FeatureFlagRunner
import app.form.model.RangeFilter
import app.form.model.SearchFilter
import history.SearchHistory
import home.HomeViewModel
import instantofferui.TalraDorPresenter
import location.LocationLambda
import modeldetail.ModelDetailViewModel
import offers.OfferDataSource
import offerservice.OfferService
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import reporting.ErrorReporter
import retrofit2.Retrofit
import app.callback.SearchRepository
import session.UserSession
import tracking.EventTracker
import usecases.GetAdUseCase
import userdata.UserDataCache
import userdata.UserDataProvider

// Definition bodies for the dependency graph, chosen by [id].
class AppDefinitions(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Returns the built object typed as Any?. A cast throws ClassCastException when first or
     * second does not match the type the chosen id expects, for example a Scope passed to id 2.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            0 -> {
                val scope = first as Scope
                val offerService = scope.get<OfferService>(OfferService::class, null, null)
                OfferDataSource(offerService)
            }
            1 -> {
                val scope = first as Scope
                // Picks the Retrofit instance that serves the dictionaries
                val qualifierName = when (ApiEnvironment.current.ordinal) {
                    // Ordinal 0 maps to the APIDictionaries qualifier and ordinal 1 to APIMobile.
                    // Any other environment ordinal throws instead of falling back, so a new
                    // environment value needs its own branch here.
                    0 -> "APIDictionaries"
                    1 -> "APIMobile"
                    else -> throw IllegalEnumException(0)
                }
                val qualifier = named(qualifierName)
                // The Retrofit registered under that qualifier creates the DictionaryApi
                // implementation. Koin resolution fails if no Retrofit definition exists under the
                // chosen name.
                val api: DictionaryApi = scope.get<Retrofit>(Retrofit::class, qualifier, null)
                    .create(DictionaryApi::class.java)
                api
            }
            2 -> {
                val filter = first as SearchFilter
                val range = second as RangeFilter
                // The range is passed positionally, so it fills the first parameter of copy.
                // ServiceDefinitions id 1 instead passes its range as the named year argument.
                filter.copy(range)
            }
            3 -> {
                val scope = first as Scope
                val companion = SearchRepository.Companion
                // The definition registered under ErrorReporter::class is read back as a Function1
                // from one value to Unit. The repository receives that callback together with the
                // scheduler taken on the next line.
                val function = scope.get<Function1<Any?, Unit>>(ErrorReporter::class, null, null)
                val scheduler: vr.d_2 = Cr.a_2.c
                SearchRepository(function, scheduler)
            }
            4 -> {
                val scope = first as Scope
                val gson = scope.get<Gson>(Gson::class, null, null)
                val function = scope.get<Function1<Any?, Unit>>(ErrorReporter::class, null, null)
                ConfigRepository(gson, function)
            }
            5 -> {
                val scope = first as Scope
                val userRepository = scope.get<UserRepositoryNew>(UserRepositoryNew::class, null, null)
                val userDataCache = scope.get<UserDataCache>(UserDataCache::class, null, null)
                UserDataProvider(userRepository, userDataCache)
            }
            6 -> {
                // Needs no dependencies, so both arguments are ignored for this id.
                ModelDetailViewModel()
            }
            7 -> {
                val scope = first as Scope
                val consentPreferences = scope.get<ConsentPreferences>(ConsentPreferences::class, null, null)
                val consentStore = scope.get<ConsentStore>(ConsentStore::class, null, null)
                LocationLambda(consentPreferences, consentStore)
            }
            8 -> {
                val scope = first as Scope
                val talraDorRepository =
                    scope.get<TalraDorRepository>(TalraDorRepository::class, null, null)
                val offerService = scope.get<OfferService>(OfferService::class, null, null)
                TalraDorPresenter(talraDorRepository, offerService)
            }
            9 -> {
                val scope = first as Scope
                val featureFlagRunner = scope.get<FeatureFlagRunner>(FeatureFlagRunner::class, null, null)
                // The fixed string ff_android_report_dsa is handed to the constructor along with
                // the feature flag runner. Editing the string changes what the target is built
                // with.
                DetailKeywordsTarget(featureFlagRunner, "ff_android_report_dsa")
            }
            10 -> {
                val scope = first as Scope
                val adDetailRepository = scope.get<AdDetailRepository>(AdDetailRepository::class, null, null)
                GetAdUseCase(adDetailRepository)
            }
            11 -> {
                val scope = first as Scope
                val alertsDataSource = scope.get<AlertsDataSource>(AlertsDataSource::class, null, null)
                AlertsViewModel(alertsDataSource)
            }
            12 -> {
                val scope = first as Scope
                val userSession = scope.get<UserSession>(UserSession::class, null, null)
                val searchHistory = scope.get<SearchHistory>(SearchHistory::class, null, null)
                val eventTracker = scope.get<EventTracker>(EventTracker::class, null, null)
                // The three dependencies are resolved in the same order the constructor takes
                // them: session, search history, then event tracker.
                HomeViewModel(userSession, searchHistory, eventTracker)
            }
            else -> {
                // Every id not matched above runs this branch, including negatives and values
                // above 12. An unknown id therefore returns Resources instead of failing.
                val scope = first as Scope
                val resources: Resources = rf.b_2.b(scope).resources
                resources
            }
        }
    }
}
