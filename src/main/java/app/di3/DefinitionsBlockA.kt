/*
 * Builds one object per call, its kind picked by the index fixed at construction. Each branch of
 * invoke takes its inputs from p1, and branch 8 also takes inputs from p2, casts them with as and
 * passes them to a constructor or factory. Indices 0 to 11 have their own branches, and every
 * other index, negative ones included, takes the last one. invoke keeps no state between calls.
 */
package app.di3

import app.callbacks2.GalleryAndResetActions
import addetail.AdDetailViewModel
import addetail.InsertionResult
import ads.StateHolder
import app.detail.GetAdDetailUseCase
import app.payments.PhoneVerificationApi
import app.payments.UserApi
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import converter.RetrofitConverterAdapter
import datastore.DataStoreSource
import events.EventDispatcher
import feedbackclient.FeedbackClient
import feedback.client.FeedbackClientConfig
import gfk.GfkAnalytics
import remoteconfig.RemoteConfigBinder
import search.SearchViewModel
import searchdata.SearchRepository
import ads.wiring.SortOrderFilter
import app.station.GetCurrentGasStationFilterUseCase
import app.station.GetSelectedStationTypeUseCase
import app.station.GetStationTypesUseCase
import app.di.Tracker2
import user.UserPreferences
import vehicle.tracking.VehicleHitsApi
import vehicletracking.VehicleTracker
import analytics2.AnalyticsVendor

internal class DefinitionsBlockA(val index: Int) : Function2<wt.a_2, tt.a_2, Any> {
  override fun invoke(p1: wt.a_2, p2: tt.a_2): Any = when (index) {
    0 -> {
      // Each as cast throws if p1.a yields null or an object of another type, so a missing input
      // fails here rather than inside the use case.
      val stationTypes = p1.a(GetStationTypesUseCase::class, null, null) as GetStationTypesUseCase
      val currentFilter =
          p1.a(GetCurrentGasStationFilterUseCase::class, null, null) as GetCurrentGasStationFilterUseCase
      GetSelectedStationTypeUseCase(stationTypes, currentFilter)
    }
    1 -> StateHolder()
    2 -> SaitamaAdvertisingModule.r(p1, p2)
    3 -> {
      // The builder steps run in this order and e() comes last. Its result therefore reflects the
      // ws.w_2 value named mobilityServicesUrl, the converter adapter and the binding done by
      // RemoteConfigBinder.
      val builder = Et.E_2.b_2()
      builder.d(p1.a(ws.w_2::class, ut.a_2.a("mobilityServicesUrl"), null) as ws.w_2)
      val converterFactory = Ht.a_2.a()
      builder.b(RetrofitConverterAdapter(converterFactory))
      RemoteConfigBinder.bind(builder, GalleryAndResetActions(p1, 0))
      builder.e()
    }
    4 -> SortOrderFilter()
    5 -> VehicleTracker(p1.a(VehicleHitsApi::class, null, null) as VehicleHitsApi, ks.b_2.b)
    6 -> SearchViewModel(
        ft.b_2.a(p1),
        p1.a(SearchRepository::class, null, null) as SearchRepository,
        p1.a(EventDispatcher::class, null, null) as EventDispatcher
    )
    // Branches 7 and 9 read the same Et.E_2 named APIMobile and differ only in the Java class
    // passed to its b.
    7 -> (p1.a(Et.E_2::class, ut.a_2.a("APIMobile"), null) as Et.E_2).b(UserApi::class.java)
    8 -> {
      // Only this branch reads p2. Its position 0 must hold an InsertionResult, which the caller
      // has to pass, or the cast throws.
      val insertionResult = p2.a(0, InsertionResult::class) as InsertionResult
      AdDetailViewModel(
          insertionResult,
          p1.a(GetAdDetailUseCase::class, null, null) as GetAdDetailUseCase,
          p1.a(Tracker2::class, null, null) as Tracker2,
          fr.a_2.a()
      )
    }
    9 -> (p1.a(Et.E_2::class, ut.a_2.a("APIMobile"), null) as Et.E_2).b(PhoneVerificationApi::class.java)
    10 -> GfkAnalytics(p1.a(AnalyticsVendor::class, ut.a_2.a("GFK_PROVIDER"), null) as AnalyticsVendor)
    11 -> FeedbackClient(p1.a(FeedbackClientConfig::class, null, null) as FeedbackClientConfig)
    else ->
            UserPreferences(p1.a(DataStoreSource::class, null, null) as DataStoreSource)
  }
}
