/*
 * Turns an integer id into one of fifteen object-building callbacks, so one class can serve as
 * many two-argument functions. Most branches cast the first argument to a Koin Scope and the
 * second to a ParametersHolder. They then pull dependencies from the scope with get or
 * requireSource and return a newly built object. Branch 5 instead looks up a view inside a
 * RecyclerView holder. The id is fixed at construction, so an instance always runs the same
 * branch.
 */
package app.di.modules

import Nn.b_2
import Nn.d_2
import Nn.i_2
import Nn.u_2
import On.c_2
import ads.AdRepository
import ads.FavoriteAdsRepository
import alerts.AlertsRepository
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import clients.ClientProvider
import coches.net.tagging.data.MetricsDatabase
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.motor.news.ui.NewsListViewModel
import com.google.gson.Gson
import config.RemoteConfig
import contact.ContactRepository
import detail.DetailNavigator
import detail.DetailPresenter
import detail.DetailView
import domain.GetAlertsUseCase
import events.EventBus
import app.events.FeatureFlagRunner
import app.di6.FeatureFlagProvider
import formatting.PriceFormatter
import httpclient.withLazyClient
import metrics.MetricsMigrations
import navigation.ActivityNavigator
import network.ErrorMappingCallAdapterFactory
import app.detail.NewsNavigator
import newsanalytics.NewsTracker
import newsdata.NewsRepository
import okhttp3.HttpUrl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import scopes.requireSource
import session.UserSession
import settings.SettingsRepository
import storage.KeyValueStorage
import time.TimeProvider
import tracking.DetailTracker
import v4.ImageCache
import app.webview.WebViewViewModel

/**
 * Two-argument callbacks, mostly Koin definitions taking the scope and its parameters;
 * [id] selects which one runs.
 */
class FactoryDefinitions(val id: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        // Ids 0 to 13 each have their own branch; any other id, including a negative one, builds
        // the feature-flag provider in the else branch.
        when (id) {
            0 -> {
                // The casts on arguments that go unused still run, so passing anything other than
                // a Scope and a ParametersHolder throws ClassCastException here.
                first as Scope
                second as ParametersHolder
                return WebViewViewModel()
            }
            1 -> {
                val scope = first as Scope
                second as ParametersHolder
                val repository = scope.get<AlertsRepository>()
                return GetAlertsUseCase(repository)
            }
            2 -> {
                val scope = first as Scope
                second as ParametersHolder
                val context = scope.requireSource<Context>()
                // Lazily built process-wide component, created from the application context when available.
                val component: u_2 = synchronized(d_2::class.java) {
                    // The check runs under the class lock, so concurrent first calls create d_2.a
                    // only once and later calls reuse the stored value.
                    if (d_2.a == null) {
                        val applicationContext = context.applicationContext
                        // If applicationContext returns null, the context that was passed in is
                        // used instead.
                        val appContext = applicationContext ?: context
                        val contextHolder = i_2(appContext, 0)
                        d_2.a = u_2(contextHolder)
                    }
                    d_2.a
                }
                // The lock covers only creation; this lookup and its casts run outside it on every
                // call.
                val manager = (component.a as c_2).zza() as b_2
                return manager
            }
            3 -> return SaitamaAdvertisingModule.createAdvertisingService(first as Scope, second as ParametersHolder)
            4 -> {
                val scope = first as Scope
                second as ParametersHolder
                val builder = Retrofit.Builder()
                val newsUrl = named("newsUrl")
                // The base URL is the HttpUrl registered under the newsUrl qualifier; if no such
                // definition exists, Koin's get throws when this branch runs.
                builder.baseUrl(scope.get<HttpUrl>(newsUrl))
                val callAdapterFactory = Ht.a_2.a()
                builder.addCallAdapterFactory(ErrorMappingCallAdapterFactory(callAdapterFactory))
                builder.addConverterFactory(GsonConverterFactory.create(scope.get<Gson>()))
                builder.withLazyClient(ClientProvider(scope, 0))
                return builder.build()
            }
            5 -> {
                // This is the only branch that does not take a scope: the second argument is an
                // Int view id, and findViewById returns null when itemView holds no view with that
                // id.
                val holder = first as RecyclerView.ViewHolder
                val viewId = second as Int
                return holder.itemView.findViewById<View>(viewId)
            }
            6 -> {
                first as Scope
                second as ParametersHolder
                return EventBus()
            }
            7 -> {
                val scope = first as Scope
                second as ParametersHolder
                // Room stores the data in a file named metrics-database, so changing the name
                // opens a separate, empty database.
                val builder = Room.databaseBuilder(scope.androidContext(), MetricsDatabase::class.java, "metrics-database")
                // Room picks a migration path from each migration's start and end versions, not
                // from the order of this list. An upgrade with no matching path makes Room throw
                // when it opens the database.
                builder.addMigrations(
                    MetricsMigrations.MIGRATION_14, MetricsMigrations.MIGRATION_13, MetricsMigrations.MIGRATION_12,
                    MetricsMigrations.MIGRATION_11, MetricsMigrations.MIGRATION_10, MetricsMigrations.MIGRATION_9,
                    MetricsMigrations.MIGRATION_8, MetricsMigrations.MIGRATION_7, MetricsMigrations.MIGRATION_6,
                    MetricsMigrations.MIGRATION_5, MetricsMigrations.MIGRATION_4, MetricsMigrations.MIGRATION_3,
                    MetricsMigrations.MIGRATION_2, MetricsMigrations.MIGRATION_1,
                )
                return builder.build()
            }
            8 -> {
                val scope = first as Scope
                second as ParametersHolder
                // The navigator is bound to the Activity taken from the scope's source, so it only
                // suits scopes tied to an Activity.
                val activity = scope.requireSource<Activity>()
                return ActivityNavigator(activity)
            }
            9 -> {
                val scope = first as Scope
                second as ParametersHolder
                val repository = scope.get<NewsRepository>()
                val tracker = scope.get<NewsTracker>()
                val navigator = scope.get<NewsNavigator>()
                return NewsListViewModel(repository, tracker, navigator)
            }
            10 -> {
                first as Scope
                second as ParametersHolder
                return ImageCache()
            }
            11 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // The DetailView must be passed as parameter 0 when the presenter is requested;
                // without it, elementAt fails before any dependency is resolved.
                val view = params.elementAt<DetailView>(0, DetailView::class)
                val adRepository = scope.get<AdRepository>()
                val favoriteAdsRepository = scope.get<FavoriteAdsRepository>()
                val userSession = scope.get<UserSession>()
                val detailTracker = scope.get<DetailTracker>()
                val contactRepository = scope.get<ContactRepository>()
                val remoteConfig = scope.get<RemoteConfig>()
                val detailNavigator = scope.get<DetailNavigator>()
                val featureFlagProvider = scope.get<FeatureFlagProvider>()
                val priceFormatter = scope.get<PriceFormatter>()
                val resources = scope.get<Resources>()
                // Unlike the other arguments, the scheduler comes from a static call rather than
                // from the scope, so a Koin definition cannot replace it.
                val scheduler: gr.n_2 = fr.a_2.a()
                // The arguments are positional and must stay in the order of the DetailPresenter
                // constructor.
                return DetailPresenter(
                    view, adRepository, favoriteAdsRepository, userSession, detailTracker, contactRepository,
                    remoteConfig, detailNavigator, featureFlagProvider, priceFormatter, resources, scheduler,
                )
            }
            12 -> {
                val scope = first as Scope
                second as ParametersHolder
                val storage = scope.get<KeyValueStorage>()
                return SettingsRepository(storage)
            }
            13 -> {
                first as Scope
                second as ParametersHolder
                return TimeProvider()
            }
            else -> {
                first as Scope
                second as ParametersHolder
                val runner = FeatureFlagRunner(0)
                // The flag ff_dealer_rating defaults to false and is tied to the three screen
                // names buyer, stock and detail.
                val screens = listOf("buyer", "stock", "detail")
                return FeatureFlagProvider(runner, "ff_dealer_rating", false, screens, 20)
            }
        }
    }
}
