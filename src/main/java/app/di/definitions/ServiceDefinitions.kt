/*
 * Builds service-level objects for ids 0 through 12 plus a fallback, choosing the branch from the
 * id given at construction. Both arguments are cast before dispatch, so every id requires a Scope
 * first and a non-null ParametersHolder second, even the ids that ignore them. Most branches
 * resolve collaborators from the scope. Ids 0 and 12 build without any dependency, id 1 hands
 * everything to SaitamaAdvertisingModule, and id 11 reads a call-time parameter itself.
 */
package app.di.definitions

import account.signin.AccountNavigator
import activityscope.ActivityProvider
import app.motorbike.ads.AdFormRepository
import app.ads2.AdDetailRepository
import app.analytics.events3.AlertsViewModel
import androidx.appcompat.app.AppCompatActivity
import auth.session.CategoryRepository
import chatapi.ChatApi
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.google.gson.Gson
import com.oblera.formrepository.form.FormDataSource
import comparator.ComparatorCache
import contacts.ContactBook
import dealercache.DealerIdCache
import dealerid.DealerIdHolder
import events.EventDispatcher
import flags.InstantOfferFeatureFlag
import lastcall.LastCallUseCase
import app.lastcall.LastCallApi2
import leads.LeadNotifier
import login.LoginUseCase
import offerdata.OfferInfoStore
import offerinfo.OfferInfoManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import password.PasswordChangeUseCase
import photos.PhotoDataSource
import retrofit2.Retrofit
import bconf.ListingsSource
import storage.LocalStore
import transform.ResponseTransformer
import app.user.usecase.GetLoggedUserUseCase
import v4.ConsentStore

// One instance per definition; id selects which one it builds.
class ServiceDefinitions(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        // Because the casts run here, a null or mistyped argument fails before any branch runs,
        // even for ids that never use it.
        val scope = first as Scope
        val params = second as ParametersHolder
        return when (id) {
            0 -> ConsentStore()

            // Scope and parameters are forwarded unchanged, so the advertising module decides what
            // the result is.
            1 -> SaitamaAdvertisingModule.provideAdvertisingConfig(scope, params)

            2 -> {
                // The source is built with the application context from androidApplication, not
                // with an activity.
                val applicationContext = scope.androidApplication()
                ListingsSource(
                    applicationContext,
                    scope.get<Gson>(),
                    Cr.a_2.c,
                )
            }

            3 -> {
                // Both use cases are resolved before construction; if either definition is
                // missing, Koin throws during resolution.
                val loginUseCase = scope.get<LoginUseCase>()
                val getLoggedUserUseCase = scope.get<GetLoggedUserUseCase>()

                PasswordChangeUseCase(
                    loginUseCase,
                    getLoggedUserUseCase,
                )
            }

            4 -> {
                // This is a named argument, so renaming the dealerIdCache parameter of
                // DealerIdHolder breaks this call at compile time.
                DealerIdHolder(
                    dealerIdCache = scope.get<DealerIdCache>(),
                )
            }

            5 -> {
                AlertsViewModel(
                    scope.get<EventDispatcher>(),
                )
            }

            6 -> {
                // Like DependencyDefinitions id 4, this makes a Retrofit proxy from the
                // APIMobile-qualified instance, and each call produces a new proxy.
                scope.get<Retrofit>(named("APIMobile")).create(ChatApi::class.java)
            }

            7 -> {
                // Throws ClassCastException unless the scope's activity is an AppCompatActivity.
                val activity = ActivityProvider.activity(scope) as AppCompatActivity

                AccountNavigator(activity)
            }

            8 -> {
                OfferInfoManager(
                    scope.get<CategoryRepository>(),
                    scope.get<LeadNotifier>(),
                    scope.get<OfferInfoStore>(),
                    scope.get<InstantOfferFeatureFlag>(),
                )
            }

            9 -> {
                LastCallUseCase(
                    scope.get<LastCallApi2>(),
                    scope.get<AdDetailRepository>(),
                )
            }

            10 -> {
                PhotoDataSource(
                    scope.get<LocalStore>(),
                )
            }

            11 -> {
                // Parameter 0 must be a String holding the category id; elementAt fails if it is
                // absent or has another type.
                val categoryId = params.elementAt<String>(0, String::class)
                AdFormRepository(
                    categoryId,
                    scope.get<FormDataSource>(named("motosnet-edition-ad")),
                    scope.get<ContactBook>(),
                )
            }

            12 -> {
                ComparatorCache()
            }

            else -> {
                // Any id other than 0 through 12 lands here and builds a ResponseTransformer.
                ResponseTransformer(
                    scope.get<LocalStore>(),
                )
            }
        }
    }
}
