package app.di3

import app.callbacks2.GalleryAndResetActions
import ad.detail.AdDetailViewModel
import addetail.InsertionResult
import ads.StateHolder
import app.detail.GetAdDetailUseCase
import app.payments.PhoneVerificationApi
import app.payments.UserApi
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import datastore.DataStoreSource
import events.EventDispatcher
import feedbackclient.FeedbackClient
import feedback.client.FeedbackClientConfig
import gfk.GfkAnalytics
import search.SearchViewModel
import searchdata.SearchRepository
import ads.wiring.SortOrderFilter
import app.station.GetCurrentGasStationFilterUseCase
import app.station.GetSelectedStationTypeUseCase
import app.station.GetStationTypesUseCase
import app.di.Tracker2
import usecases.UserPreferences
import vehicle.tracking.VehicleHitsApi
import vehicletracking.VehicleTracker
import analytics2.AnalyticsVendor
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import okhttp3.HttpUrl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import network.ErrorMappingCallAdapterFactory
import httpclient.withLazyClient
import kotlinx.coroutines.Dispatchers

/**
 * Picks by index which object invoke builds; the class holds no state besides index, so any reuse
 * of a result is left to the caller.
 */
internal class DefinitionsBlockA(val index: Int) : Function2<Scope, ParametersHolder, Any> {
  /**
   * Indexes 0 to 11 have branches; any other Int, such as 12 or -1, falls to else and returns a
   * UserPreferences instead of failing.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (index) {
    0 -> {
      val stationTypes = p1.get<GetStationTypesUseCase>(GetStationTypesUseCase::class, null, null) as GetStationTypesUseCase
      val currentFilter =
          p1.get<GetCurrentGasStationFilterUseCase>(GetCurrentGasStationFilterUseCase::class, null, null) as GetCurrentGasStationFilterUseCase
      GetSelectedStationTypeUseCase(stationTypes, currentFilter)
    }
    1 -> StateHolder()
    // p2 is forwarded whole, so what it must hold is decided by SaitamaAdvertisingModule.r, not
    // here.
    2 -> SaitamaAdvertisingModule.r(p1, p2)
    3 -> {
      // The branch value is what the final builder.build() returns, after the three earlier calls have
      // run on this same builder.
      val builder = Retrofit.Builder()
      builder.baseUrl(p1.get<HttpUrl>(HttpUrl::class, named("mobilityServicesUrl"), null) as HttpUrl)
      val converterFactory = RxJava3CallAdapterFactory.create()
      builder.addCallAdapterFactory(ErrorMappingCallAdapterFactory(converterFactory))
      builder.withLazyClient(GalleryAndResetActions(p1, 0))
      builder.build()
    }
    4 -> SortOrderFilter()
    5 -> VehicleTracker(p1.get<VehicleHitsApi>(VehicleHitsApi::class, null, null) as VehicleHitsApi, Dispatchers.IO)
    6 -> SearchViewModel(
        p1.androidApplication(),
        p1.get<SearchRepository>(SearchRepository::class, null, null) as SearchRepository,
        p1.get<EventDispatcher>(EventDispatcher::class, null, null) as EventDispatcher
    )
    7 -> (p1.get<Retrofit>(Retrofit::class, named("APIMobile"), null) as Retrofit).create(UserApi::class.java)
    8 -> {
      // The caller must put an InsertionResult at position 0 of p2; any other value, or null,
      // fails the cast.
      val insertionResult = p2.elementAt<InsertionResult>(0, InsertionResult::class) as InsertionResult
      AdDetailViewModel(
          insertionResult,
          p1.get<GetAdDetailUseCase>(GetAdDetailUseCase::class, null, null) as GetAdDetailUseCase,
          p1.get<Tracker2>(Tracker2::class, null, null) as Tracker2,
          AndroidSchedulers.mainThread()
      )
    }
    9 -> (p1.get<Retrofit>(Retrofit::class, named("APIMobile"), null) as Retrofit).create(PhoneVerificationApi::class.java)
    10 -> GfkAnalytics(p1.get<AnalyticsVendor>(AnalyticsVendor::class, named("GFK_PROVIDER"), null) as AnalyticsVendor)
    11 -> FeedbackClient(p1.get<FeedbackClientConfig>(FeedbackClientConfig::class, null, null) as FeedbackClientConfig)
    else ->
            UserPreferences(p1.get<DataStoreSource>(DataStoreSource::class, null, null) as DataStoreSource)
  }
}
