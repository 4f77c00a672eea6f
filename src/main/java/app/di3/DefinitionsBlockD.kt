/*
 * Works like DefinitionsBlockA: invoke maps indices 0 to 7 to one object each and any other index
 * to a ProfileViewModel. Most branches look up their inputs from p1 and call one constructor.
 * Branch 6 instead assembles five form use cases itself before building CalvoViaFormPresenter, and
 * it shares single instances among them. Only branch 2 uses p2, passing it to
 * SaitamaAdvertisingModule.B.
 */
package app.di3

import app.welnebex.WelneBexContract
import adedit.form.CalvoViaFormPresenter
import adlist.AdListRepository
import appraisal.OfferAppraisal
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.oblera.formbuilder.repository.FieldDataRepository
import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSaveFormStatus
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.DoSubmit
import consents.ConsentsManager
import deeplink.FilterInitializer
import calvovia.drafts.impl.FormRepository2
import events.EventDispatcher
import formanalytics.FormAnalytics
import app.form.kit.ArtistItem
import app.form.kit.ContactItem
import app.user.usecase.GetLoggedUserUseCase
import app.routing.BackStackNavigator
import app.optimizely.OptimizelyIntegration
import app.optimizely.OptimizelyRunnerConfig
import app.domain.models.PhoneValidationUseCase
import app.callback.FilterProvider
import app.callback.ItemProvider
import app.callback.PageProvider
import remoteconfig.RemoteConfigSource
import app.reservation3.ReservationLegalViewModel
import stationfilter.StationFilterRepository
import data.stations.NoopProvider
import user.ProfileViewModel
import useractivity.ActivityRepository
import useractivity.ActivityViewModel
import app.users.ImagesRepository
import app.users.UserAccountStore

internal class DefinitionsBlockD(val index: Int) : Function2<wt.a_2, tt.a_2, Any> {
  override fun invoke(p1: wt.a_2, p2: tt.a_2): Any = when (index) {
    // Branches 0, 3 and 5 take no inputs and build a fresh object on each call.
    0 -> NoopProvider()
    1 -> FilterInitializer(
        p1.a(FilterProvider::class, null, null) as FilterProvider,
        p1.a(ItemProvider::class, null, null) as ItemProvider,
        p1.a(PageProvider::class, null, null) as PageProvider,
        p1.a(AdListRepository::class, null, null) as AdListRepository
    )
    2 -> SaitamaAdvertisingModule.B(p1, p2)
    3 -> RemoteConfigSource()
    4 -> ActivityViewModel(
        p1.a(EventDispatcher::class, null, null) as EventDispatcher,
        p1.a(ActivityRepository::class, null, null) as ActivityRepository
    )
    5 -> ReservationLegalViewModel()
    6 -> {
      // The three lookups run once per call and their results are shared. The one FormRepository2
      // feeds DoLoad, DoSubmit and DoSaveFormStatus, and the one DoSetFieldValue goes both into
      // DoLoad and to the presenter.
      val userAccountStore = p1.a(UserAccountStore::class, null, null) as UserAccountStore
      val formRepository = p1.a(FormRepository2::class, null, null) as FormRepository2
      val fieldDataRepository = p1.a(FieldDataRepository::class, null, null) as FieldDataRepository
      // setFieldValue must be built before load because DoLoad takes it as a constructor argument;
      // the statement order follows these dependencies.
      val setFieldValue = DoSetFieldValue(fieldDataRepository)
      val load = DoLoad(userAccountStore, setFieldValue, formRepository)
      val submit = DoSubmit(formRepository)
      // DoGetFormPage is the only use case here built without arguments.
      val getFormPage = DoGetFormPage()
      val saveFormStatus = DoSaveFormStatus(formRepository)
      // The use cases are passed in an order different from their creation: load, submit,
      // setFieldValue, getFormPage, saveFormStatus. The presenter's parameter order decides this.
      CalvoViaFormPresenter(
          load,
          submit,
          setFieldValue,
          getFormPage,
          saveFormStatus,
          p1.a(ImagesRepository::class, null, null) as ImagesRepository,
          p1.a(OfferAppraisal::class, null, null) as OfferAppraisal,
          p1.a(BackStackNavigator::class, null, null) as BackStackNavigator,
          p1.a(EventDispatcher::class, null, null) as EventDispatcher,
          p1.a(FormAnalytics::class, null, null) as FormAnalytics,
          p1.a(PhoneValidationUseCase::class, null, null) as PhoneValidationUseCase,
          p1.a(ContactItem::class, null, null) as ContactItem,
          fr.a_2.a(),
          Cr.a_2.a
      )
    }
    // A new OptimizelyRunnerConfig is created on every call of this branch instead of being looked
    // up from p1.
    7 -> OptimizelyIntegration(
        ft.b_2.a(p1),
        OptimizelyRunnerConfig(),
        p1.a(ConsentsManager::class, null, null) as ConsentsManager
    )
    else ->
            ProfileViewModel(
                p1.a(WelneBexContract::class, null, null) as WelneBexContract,
                p1.a(GetLoggedUserUseCase::class, null, null) as GetLoggedUserUseCase,
                p1.a(StationFilterRepository::class, null, null) as StationFilterRepository,
                p1.a(OfferAppraisal::class, null, null) as OfferAppraisal,
                p1.a(ArtistItem::class, null, null) as ArtistItem
            )
  }
}
