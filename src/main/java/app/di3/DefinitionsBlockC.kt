/*
 * Works like DefinitionsBlockA: invoke maps indices 0 to 8 to one object each and any other index
 * to a UserSettings built from six values taken from p1. Only branch 2 uses p2, and it hands p2 on
 * unchanged to SaitamaAdvertisingModule.p. Branch 3 builds its result step by step on one builder
 * and finishes it with e().
 */
package app.di3

import account.AccountDataSource
import app.welnebex.WelneBexContract
import activityscope.ActivityProvider
import app.detail.GetAdDetailUseCase
import app.detail.GetAdFavoriteUseCase
import app.payments.ExpertOpinionApi
import auth.session.CategoryRepository
import coches.net.tagging.data.MetricsDatabase
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.google.gson.Gson
import consenthandler.ConsentsHandler
import consents.ConsentsManager
import converter.RetrofitConverterAdapter
import calvovia.drafts.impl.DraftRxApi
import featureflags.FeatureFlag
import app.form.kit.AlbumItem
import listing.ListingApi
import offers.OfferBinding
import position.Position
import remoteconfig.RemoteConfigBinder
import stationfilter.StationFilterRepository
import data.stations.FilterSelection
import user.UserSettings

internal class DefinitionsBlockC(val index: Int) : Function2<wt.a_2, tt.a_2, Any> {
  override fun invoke(p1: wt.a_2, p2: tt.a_2): Any = when (index) {
    0 -> FilterSelection()
    1 -> {
      // An activity has to be available in the scope
      ActivityProvider.getActivity(p1)
      Position(1)
    }
    2 -> SaitamaAdvertisingModule.p(p1, p2)
    3 -> {
      val builder = Et.E_2.b_2()
      // This differs from DefinitionsBlockA branch 3 in two ways. The ws.w_2 value used is the one
      // named ralraVikUrl. After the adapter, b is called a second time with a value made from the
      // Gson instance.
      builder.d(p1.a(ws.w_2::class, ut.a_2.a("ralraVikUrl"), null) as ws.w_2)
      val converterFactory = Ht.a_2.a()
      builder.b(RetrofitConverterAdapter(converterFactory))
      builder.b(Gt.a_2.a(p1.a(Gson::class, null, null) as Gson))
      // OfferBinding gets the same p1 and the number 1, where DefinitionsBlockA passes 0 to
      // GalleryAndResetActions.
      RemoteConfigBinder.bind(builder, OfferBinding(p1, 1))
      builder.e()
    }
    4 -> (p1.a(MetricsDatabase::class, null, null) as MetricsDatabase).eventsDao()
    5 -> (p1.a(Et.E_2::class, ut.a_2.a("APIMobile"), null) as Et.E_2).b(ExpertOpinionApi::class.java)
    6 -> ListingApi(
        p1.a(GetAdDetailUseCase::class, null, null) as GetAdDetailUseCase,
        p1.a(GetAdFavoriteUseCase::class, null, null) as GetAdFavoriteUseCase
    )
    7 -> (p1.a(Et.E_2::class, ut.a_2.a("APIMobile"), null) as Et.E_2).b(DraftRxApi::class.java)
    8 -> ConsentsHandler(ft.b_2.a(p1), p1.a(ConsentsManager::class, null, null) as ConsentsManager)
    else ->
            UserSettings(
                p1.a(WelneBexContract::class, null, null) as WelneBexContract,
                p1.a(AccountDataSource::class, null, null) as AccountDataSource,
                p1.a(FeatureFlag::class, null, null) as FeatureFlag,
                p1.a(CategoryRepository::class, null, null) as CategoryRepository,
                p1.a(StationFilterRepository::class, null, null) as StationFilterRepository,
                p1.a(AlbumItem::class, null, null) as AlbumItem
            )
  }
}
