package app.di3

import app.actions3.ActionHandler
import ad.detail.ui.AdDetailPresenter
import addetail.AdDetailView
import ads.AdsPresenter
import ads.StateHolder
import adsclient.AdsClient
import adusecase.AdDetailInteractor
import app.detail.GetAdDetailUseCase
import app.payments.FinancingApi
import coches.net.tagging.data.MetricsDatabase
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.motor.rating.feedback.FeedbackViewModel
import consentrepo.ConsentRepository
import consents.ConsentsManager
import datastore.DataStoreSource
import events.EventDispatcher
import feedback.data.FeedbackRepository
import app.trust.FeedbackTracker
import app.routing.BackStackNavigator
import providers.SortProvider
import ads.wiring.SortOrderFilter
import deeplink.DeepLinkSource
import stations.StationsRepository
import stationsdata.StationsDataSource
import app.di.Tracker2
import user.PreferencesCache
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import android.app.Activity
import kotlinx.coroutines.Dispatchers

internal class DefinitionsBlockB(val index: Int) : Function2<Scope, ParametersHolder, Any> {
  /**
   * Indexes 0 to 9 have branches; any other Int, including negatives, falls to else and yields a
   * PreferencesCache.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (index) {
    0 -> {
      val context = p1.androidContext()
      StationsDataSource(
          context.stationsDataStore,
          p1.get<StationsRepository>(StationsRepository::class, null, null) as StationsRepository
      )
    }
    // Needs an activity reachable through p1, as branch 7 does.
    1 -> AdsPresenter(
        p1.getSource<Activity>()!!,
        p1.get<AdsClient>(AdsClient::class, null, null) as AdsClient,
        p1.get<StateHolder>(StateHolder::class, null, null) as StateHolder
    )
    // p2 is forwarded whole, so what it must hold is decided by SaitamaAdvertisingModule.d.
    2 -> SaitamaAdvertisingModule.d(p1, p2)
    3 -> SortProvider(p1.get<SortOrderFilter>(SortOrderFilter::class, null, null) as SortOrderFilter)
    4 -> (p1.get<MetricsDatabase>(MetricsDatabase::class, null, null) as MetricsDatabase).metricsDao()
    5 -> (p1.get<Retrofit>(Retrofit::class, named("APIMobile"), null) as Retrofit).create(FinancingApi::class.java)
    6 -> {
      // p2 must carry an AdDetailView at position 0, or the cast throws.
      val view = p2.elementAt<AdDetailView>(0, AdDetailView::class) as AdDetailView
      AdDetailPresenter(
          view,
          p1.get<GetAdDetailUseCase>(GetAdDetailUseCase::class, null, null) as GetAdDetailUseCase,
          p1.get<AdDetailInteractor>(AdDetailInteractor::class, null, null) as AdDetailInteractor,
          p1.get<ActionHandler>(ActionHandler::class, null, null) as ActionHandler,
          p1.get<Tracker2>(Tracker2::class, null, null) as Tracker2,
          AndroidSchedulers.mainThread(),
          Dispatchers.IO
      )
    }
    7 -> BackStackNavigator(p1.getSource<Activity>()!!)
    8 -> ConsentRepository(p1.androidApplication(), p1.get<ConsentsManager>(ConsentsManager::class, null, null) as ConsentsManager)
    9 -> {
      // p2 must hold the entity id String at position 0 and the DeepLinkSource at position 1. The
      // constructor takes them in the other order, source first.
      val entityId = p2.elementAt<String>(0, String::class) as String
      val source = p2.elementAt<DeepLinkSource>(1, DeepLinkSource::class) as DeepLinkSource
      FeedbackViewModel(
          source,
          entityId,
          p1.get<FeedbackRepository>(FeedbackRepository::class, null, null) as FeedbackRepository,
          p1.get<FeedbackTracker>(FeedbackTracker::class, null, null) as FeedbackTracker,
          p1.get<EventDispatcher>(EventDispatcher::class, null, null) as EventDispatcher
      )
    }
    else ->
            PreferencesCache(p1.get<DataStoreSource>(DataStoreSource::class, null, null) as DataStoreSource)
  }
}
