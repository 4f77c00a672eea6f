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
import app.station.repository.RemoteConfigSource
import app.reservation3.ReservationLegalViewModel
import stationfilter.StationFilterRepository
import data.stations.NoopProvider
import user.ProfileViewModel
import useractivity.ActivityRepository
import useractivity.ActivityStore
import useractivity.ActivityViewModel
import app.users.ImagesRepository
import app.users.UserAccountStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

internal class DefinitionsBlockD(val index: Int) : Function2<Scope, ParametersHolder, Any> {
  /**
   * Indexes 0 to 7 have branches; any other Int falls to else and yields a ProfileViewModel.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (index) {
    0 -> NoopProvider()
    1 -> FilterInitializer(
        p1.get<FilterProvider>(FilterProvider::class, null, null) as FilterProvider,
        p1.get<ItemProvider>(ItemProvider::class, null, null) as ItemProvider,
        p1.get<PageProvider>(PageProvider::class, null, null) as PageProvider,
        p1.get<AdListRepository>(AdListRepository::class, null, null) as AdListRepository
    )
    2 -> SaitamaAdvertisingModule.B(p1, p2)
    3 -> RemoteConfigSource()
    4 -> ActivityViewModel(
        p1.get<EventDispatcher>(EventDispatcher::class, null, null) as EventDispatcher,
        p1.get<ActivityRepository>(ActivityRepository::class, null, null) as ActivityStore
    )
    5 -> ReservationLegalViewModel()
    6 -> {
      // Each repository is fetched once and the same reference goes to every use case that needs
      // it; formRepository is shared by load, submit and saveFormStatus.
      val userAccountStore = p1.get<UserAccountStore>(UserAccountStore::class, null, null) as UserAccountStore
      val formRepository = p1.get<FormRepository2>(FormRepository2::class, null, null) as FormRepository2
      val fieldDataRepository = p1.get<FieldDataRepository>(FieldDataRepository::class, null, null) as FieldDataRepository
      // Built before load because DoLoad takes it, and the presenter gets this same instance, so
      // both use one DoSetFieldValue.
      val setFieldValue = DoSetFieldValue(fieldDataRepository)
      val load = DoLoad(userAccountStore, setFieldValue, formRepository)
      val submit = DoSubmit(formRepository)
      // DoGetFormPage takes no dependencies and is new on every call.
      val getFormPage = DoGetFormPage()
      val saveFormStatus = DoSaveFormStatus(formRepository)
      CalvoViaFormPresenter(
          load,
          submit,
          setFieldValue,
          getFormPage,
          saveFormStatus,
          p1.get<ImagesRepository>(ImagesRepository::class, null, null) as ImagesRepository,
          p1.get<OfferAppraisal>(OfferAppraisal::class, null, null) as OfferAppraisal,
          p1.get<BackStackNavigator>(BackStackNavigator::class, null, null) as BackStackNavigator,
          p1.get<EventDispatcher>(EventDispatcher::class, null, null) as EventDispatcher,
          p1.get<FormAnalytics>(FormAnalytics::class, null, null) as FormAnalytics,
          p1.get<PhoneValidationUseCase>(PhoneValidationUseCase::class, null, null) as PhoneValidationUseCase,
          p1.get<ContactItem>(ContactItem::class, null, null) as ContactItem,
          AndroidSchedulers.mainThread(),
          Schedulers.computation()
      )
    }
    // OptimizelyRunnerConfig is constructed here on each call, not looked up through p1.
    7 -> OptimizelyIntegration(
        p1.androidApplication(),
        OptimizelyRunnerConfig(),
        p1.get<ConsentsManager>(ConsentsManager::class, null, null) as ConsentsManager
    )
    else ->
            ProfileViewModel(
                p1.get<WelneBexContract>(WelneBexContract::class, null, null) as WelneBexContract,
                p1.get<GetLoggedUserUseCase>(GetLoggedUserUseCase::class, null, null) as GetLoggedUserUseCase,
                p1.get<StationFilterRepository>(StationFilterRepository::class, null, null) as StationFilterRepository,
                p1.get<OfferAppraisal>(OfferAppraisal::class, null, null) as OfferAppraisal,
                p1.get<ArtistItem>(ArtistItem::class, null, null) as ArtistItem
            )
  }
}
