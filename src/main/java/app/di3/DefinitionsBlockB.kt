/*
 * Works like DefinitionsBlockA: invoke maps indices 0 to 9 to one object each and any other index
 * to PreferencesCache. Two branches read values from p2 by position, so their callers must supply
 * them in the order read here. The other branches use only p1, and branches 1 and 7 also need an
 * activity from p1 through ActivityProvider.
 */
package app.di3

import app.actions3.ActionHandler
import activityscope.ActivityProvider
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
import feedbackdata.FeedbackRepository
import feedbackdata.FeedbackTracker
import app.routing.BackStackNavigator
import providers.SortProvider
import ads.wiring.SortOrderFilter
import source.DeepLinkSource
import stations.StationsRepository
import stationsdata.StationsDataSource
import app.di.Tracker2
import user.PreferencesCache

internal class DefinitionsBlockB(val index: Int) : Function2<wt.a_2, tt.a_2, Any> {
  override fun invoke(p1: wt.a_2, p2: tt.a_2): Any = when (index) {
    0 -> {
      // Only the stationsDataStore property of the value from ft.b_2.b is used.
      val context = ft.b_2.b(p1)
      StationsDataSource(
          context.stationsDataStore,
          p1.a(StationsRepository::class, null, null) as StationsRepository
      )
    }
    1 -> AdsPresenter(
        ActivityProvider.getActivity(p1),
        p1.a(AdsClient::class, null, null) as AdsClient,
        p1.a(StateHolder::class, null, null) as StateHolder
    )
    2 -> SaitamaAdvertisingModule.d(p1, p2)
    3 -> SortProvider(p1.a(SortOrderFilter::class, null, null) as SortOrderFilter)
    // Returns the result of metricsDao rather than the MetricsDatabase itself; DefinitionsBlockC
    // branch 4 calls eventsDao on the same type.
    4 -> (p1.a(MetricsDatabase::class, null, null) as MetricsDatabase).metricsDao()
    5 -> (p1.a(Et.E_2::class, ut.a_2.a("APIMobile"), null) as Et.E_2).b(FinancingApi::class.java)
    6 -> {
      // Position 0 of p2 must be the AdDetailView, and it is passed straight on as the presenter's
      // first argument.
      val view = p2.a(0, AdDetailView::class) as AdDetailView
      AdDetailPresenter(
          view,
          p1.a(GetAdDetailUseCase::class, null, null) as GetAdDetailUseCase,
          p1.a(AdDetailInteractor::class, null, null) as AdDetailInteractor,
          p1.a(ActionHandler::class, null, null) as ActionHandler,
          p1.a(Tracker2::class, null, null) as Tracker2,
          fr.a_2.a(),
          ks.b_2.b
      )
    }
    7 -> BackStackNavigator(ActivityProvider.getActivity(p1))
    8 -> ConsentRepository(ft.b_2.a(p1), p1.a(ConsentsManager::class, null, null) as ConsentsManager)
    9 -> {
      // The order in p2 is the reverse of the constructor's: position 0 is the id string and
      // position 1 the DeepLinkSource. A caller passing ("42", source) therefore gets
      // FeedbackViewModel(source, "42", ...). Swapping the two positions makes the String cast
      // throw.
      val entityId = p2.a(0, String::class) as String
      val source = p2.a(1, DeepLinkSource::class) as DeepLinkSource
      FeedbackViewModel(
          source,
          entityId,
          p1.a(FeedbackRepository::class, null, null) as FeedbackRepository,
          p1.a(FeedbackTracker::class, null, null) as FeedbackTracker,
          p1.a(EventDispatcher::class, null, null) as EventDispatcher
      )
    }
    else ->
            PreferencesCache(p1.a(DataStoreSource::class, null, null) as DataStoreSource)
  }
}
