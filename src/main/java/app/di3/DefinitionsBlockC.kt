package app.di3

import account.AccountDataSource
import app.welnebex.WelneBexContract
import app.detail.GetAdDetailUseCase
import app.detail.GetAdFavoriteUseCase
import app.payments.ExpertOpinionApi
import auth.session.CategoryRepository
import coches.net.tagging.data.MetricsDatabase
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.google.gson.Gson
import consenthandler.ConsentsHandler
import consents.ConsentsManager
import calvovia.drafts.impl.DraftRxApi
import app.events.FeatureFlag
import app.form.kit.AlbumItem
import listing.ListingApi
import offers.OfferBinding
import com.fenlelia.android.saitama.domain.position.Position
import stationfilter.StationFilterRepository
import data.stations.FilterSelection
import user.UserSettings
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import okhttp3.HttpUrl
import org.koin.android.ext.koin.androidApplication
import android.app.Activity
import network.ErrorMappingCallAdapterFactory
import httpclient.withLazyClient

internal class DefinitionsBlockC(val index: Int) : Function2<Scope, ParametersHolder, Any> {
  /**
   * Indexes 0 to 8 have branches; any other Int falls to else and yields a UserSettings.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (index) {
    0 -> FilterSelection()
    1 -> {
      // An activity has to be available in the scope
      p1.getSource<Activity>()!!
      Position(1)
    }
    2 -> SaitamaAdvertisingModule.p(p1, p2)
    3 -> {
      // Same steps as the "mobilityServicesUrl" definition in DefinitionsBlockA, plus one more
      // converter factory call with the Gson from p1, made after the adapter call.
      val builder = Retrofit.Builder()
      builder.baseUrl(p1.get<HttpUrl>(HttpUrl::class, named("ralraVikUrl"), null) as HttpUrl)
      val converterFactory = RxJava3CallAdapterFactory.create()
      builder.addCallAdapterFactory(ErrorMappingCallAdapterFactory(converterFactory))
      builder.addConverterFactory(GsonConverterFactory.create(p1.get<Gson>(Gson::class, null, null) as Gson))
      builder.withLazyClient(OfferBinding(p1, 1))
      builder.build()
    }
    // Uses the same MetricsDatabase lookup as the metricsDao definition in DefinitionsBlockB; only
    // the dao call differs.
    4 -> (p1.get<MetricsDatabase>(MetricsDatabase::class, null, null) as MetricsDatabase).eventsDao()
    // Branches 5 and 7 make the same "APIMobile" lookup, so ExpertOpinionApi and DraftRxApi both
    // come from an Retrofit obtained the same way.
    5 -> (p1.get<Retrofit>(Retrofit::class, named("APIMobile"), null) as Retrofit).create(ExpertOpinionApi::class.java)
    6 -> ListingApi(
        p1.get<GetAdDetailUseCase>(GetAdDetailUseCase::class, null, null) as GetAdDetailUseCase,
        p1.get<GetAdFavoriteUseCase>(GetAdFavoriteUseCase::class, null, null) as GetAdFavoriteUseCase
    )
    7 -> (p1.get<Retrofit>(Retrofit::class, named("APIMobile"), null) as Retrofit).create(DraftRxApi::class.java)
    8 -> ConsentsHandler(p1.androidApplication(), p1.get<ConsentsManager>(ConsentsManager::class, null, null) as ConsentsManager)
    else ->
            UserSettings(
                p1.get<WelneBexContract>(WelneBexContract::class, null, null) as WelneBexContract,
                p1.get<AccountDataSource>(AccountDataSource::class, null, null) as AccountDataSource,
                p1.get<FeatureFlag>(FeatureFlag::class, null, null) as FeatureFlag,
                p1.get<CategoryRepository>(CategoryRepository::class, null, null) as CategoryRepository,
                p1.get<StationFilterRepository>(StationFilterRepository::class, null, null) as StationFilterRepository,
                p1.get<AlbumItem>(AlbumItem::class, null, null) as AlbumItem
            )
  }
}
