/*
 * Runs one of four configuration actions chosen by caseIndex. Case 0 adds two Scoped definitions
 * to the module found in p.b. Case 2 builds an enter and exit transition pair. Case 3 fills a
 * module with eleven singleton definitions and four factory definitions, then hands the module to
 * rf.b_2.a. Case 1 does nothing. Each definition is an nt.a_2 built from a scope value, the bound
 * class, null, a definitions-class lambda with a fixed index, a kind and an empty list, wrapped by
 * a pt function and passed to module.b. The lambdas are stored here, not called.
 */
package app.di2

import app.adlist.data.AdListRepository
import app.analytics.station.DispatchFunction1
import app.navigation.FilterApi
import dalmedex.CoachMarkSource
import app.di3.AppDefinitionDispatcher
import app.di3.BuilderDefinitions
import app.di3.DiDefinitionsD
import app.di3.FactoryDefinitions
import app.di3.InstanceDefinitions
import app.di3.KoinDefinitionsPrimary
import app.di3.KoinDefinitionsSecondary
import app.di3.ModuleDefinitionsOne
import app.di3.ModuleDefinitionsSecond
import app.di3.ModuleDefinitionsThree
import app.di3.ModuleDefinitionsTwo
import app.di3.ProviderDefinitions
import app.di3.SingletonDefinitions
import app.analytics.events2.DispatcherHolder
import app.favorites.FavoritesInteractor
import app.filters.FilterSelection
import app.filters.FilterStorage
import ads.wiring.FuelFilter
import app.history.HistoryInteractor
import app.navigation2.ActionListener
import app.onboarding.OnBoardingRepository
import app.preferences.PreferencesStore
import app.callback.FilterProvider
import app.providers.ProviderCache
import app.usecases.DetailUseCase
import app.usecases.ListUseCase
import app.viewmodels.ViewModelDefinitions
import E.A0_2
import E.B0_2
import E.D0_2
import E.N_2
import E.R0_2
import E.V0_2
import E.b0_2
import E.w0_2
import F.L0_2

/**
 * Cases 0, 1 and 3 return Unit, and case 2 returns an N_2. Any other index returns false without
 * reading p.
 */
class ModuleConfigBlock(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // In case 0, p must be an xt.b_2. Its a field is the first argument of both
                // definitions, and its b field is the module they are added to.
                val activityScope = p as xt.b_2
                val scopedKind = nt.c_2.Scoped
                // Because the list is typed List<Nothing>, this one empty list can fill the list
                // argument of every definition below.
                val secondaryTypes: List<Nothing> = emptyList()
                // NewsFilter is bound to ComponentDefinitions(0), which builds it from an
                // Activity. The definition uses the Scoped kind and is wrapped by pt.e_2, unlike
                // the pt.f_2 and pt.a_2 wrappers used in case 3.
                val newsFilterFactory = pt.e_2(
                    nt.a_2(
                        activityScope.a,
                        NewsFilter::class,
                        null,
                        ComponentDefinitions(0),
                        scopedKind,
                        secondaryTypes,
                    )
                )
                val module = activityScope.b
                module.b(newsFilterFactory)
                // ServiceDefinitions(0) constructs a RecommendationsNavigator, so that navigator
                // is the object this ActionListener definition produces.
                val actionListenerFactory = pt.e_2(
                    nt.a_2(
                        activityScope.a,
                        ActionListener::class,
                        null,
                        ServiceDefinitions(0),
                        scopedKind,
                        secondaryTypes,
                    )
                )
                module.b(actionListenerFactory)
                // The when is the function's value, so this branch must end with an explicit
                // result.
                Unit
            }

            // Case 1 leaves p untouched and returns Unit.
            1 -> Unit
            2 -> {
                // Case 2 ignores p. The fade-in and the exit both use F.n_2.d(200, 0, null, 6) and
                // both pass 2 as the final argument, to b0_2.c and b0_2.d respectively.
                val fadeIn: A0_2 = b0_2.c(F.n_2.d(200, 0, null, 6), 2)
                // The slide spec differs from the fade and exit specs only in its first argument,
                // 400 instead of 200.
                val slideSpec: L0_2 = F.n_2.d(400, 0, null, 6)
                // The slide gets its offset from DispatchFunction1(2) wrapped in w0_2 with 0, and
                // it uses the 400 spec from the previous line.
                val slide = R0_2(w0_2(DispatchFunction1(2), 0), slideSpec)
                // Only the second slot carries a value, the slide. The other slots are null or
                // false, and 61 is passed as given.
                val transitionData = V0_2(null, slide, null, null, false, null, 61)
                // enter combines fadeIn and the slide through fadeIn.b, while exit has only the
                // fade-out built on the next line.
                val enter: B0_2 = fadeIn.b(B0_2(transitionData))
                val exit: D0_2 = b0_2.d(F.n_2.d(200, 0, null, 6), 2)
                // The N_2 pair is what case 2 returns. Unlike cases 0 and 3, this case changes no
                // module.
                N_2(enter, exit)
            }

            3 -> {
                // In case 3, p must be an rt.a_2, the type of DependencyModules.appModule. All
                // fifteen definitions below use vt.b_2.e as their first argument.
                val module = p as rt.a_2
                val rootScope = vt.b_2.e
                val singletonKind = nt.c_2.Singleton
                val secondaryTypes: List<Nothing> = emptyList()

                // Each of the eleven singleton definitions follows the same pattern: it is built
                // with pt.f_2 and the Singleton kind, added with module.b, and then passed to
                // module.d if the flag below is set.
                val adListFactory = pt.f_2(
                    nt.a_2(
                        rootScope,
                        AdListRepository::class,
                        null,
                        ModuleDefinitionsThree(5),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.b(adListFactory)
                // Singletons are also prepared for eager creation when the module is created at start.
                val createdAtStart = module.a
                if (createdAtStart) {
                    module.d(adListFactory)
                }

                val fuelFilterFactory = pt.f_2(
                    nt.a_2(
                        rootScope,
                        FuelFilter::class,
                        null,
                        ModuleDefinitionsSecond(5),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.b(fuelFilterFactory)
                if (createdAtStart) {
                    module.d(fuelFilterFactory)
                }

                val filterProviderFactory = pt.f_2(
                    nt.a_2(
                        rootScope,
                        FilterProvider::class,
                        null,
                        AppDefinitionDispatcher(4),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.b(filterProviderFactory)
                if (createdAtStart) {
                    module.d(filterProviderFactory)
                }

                // ComponentDefinitions(4) builds DispatcherHolder by casting the result of scope.a
                // for Tracker.
                val dispatcherHolderFactory = pt.f_2(
                    nt.a_2(
                        rootScope,
                        DispatcherHolder::class,
                        null,
                        ComponentDefinitions(4),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.b(dispatcherHolderFactory)
                if (createdAtStart) {
                    module.d(dispatcherHolderFactory)
                }

                // ServiceDefinitions(4) gets the FilterApi from an E_2 looked up with a qualifier
                // named LegacyAPI, not by constructing it.
                val filterApiFactory = pt.f_2(
                    nt.a_2(
                        rootScope,
                        FilterApi::class,
                        null,
                        ServiceDefinitions(4),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.b(filterApiFactory)
                if (createdAtStart) {
                    module.d(filterApiFactory)
                }

                val coachMarkSourceFactory = pt.f_2(
                    nt.a_2(
                        rootScope,
                        CoachMarkSource::class,
                        null,
                        KoinDefinitionsPrimary(3),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.b(coachMarkSourceFactory)
                if (createdAtStart) {
                    module.d(coachMarkSourceFactory)
                }

                val onBoardingRepositoryFactory = pt.f_2(
                    nt.a_2(
                        rootScope,
                        OnBoardingRepository::class,
                        null,
                        KoinDefinitionsSecondary(3),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.b(onBoardingRepositoryFactory)
                if (createdAtStart) {
                    module.d(onBoardingRepositoryFactory)
                }

                val filterStorageFactory = pt.f_2(
                    nt.a_2(
                        rootScope,
                        FilterStorage::class,
                        null,
                        ModuleDefinitionsOne(4),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.b(filterStorageFactory)
                if (createdAtStart) {
                    module.d(filterStorageFactory)
                }

                val filterSelectionFactory = pt.f_2(
                    nt.a_2(
                        rootScope,
                        FilterSelection::class,
                        null,
                        ModuleDefinitionsTwo(4),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.b(filterSelectionFactory)
                if (createdAtStart) {
                    module.d(filterSelectionFactory)
                }

                val providerCacheFactory = pt.f_2(
                    nt.a_2(
                        rootScope,
                        ProviderCache::class,
                        null,
                        DiDefinitionsD(3),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.b(providerCacheFactory)
                if (createdAtStart) {
                    module.d(providerCacheFactory)
                }

                val preferencesStoreFactory = pt.f_2(
                    nt.a_2(
                        rootScope,
                        PreferencesStore::class,
                        null,
                        SingletonDefinitions(5),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.b(preferencesStoreFactory)
                if (createdAtStart) {
                    module.d(preferencesStoreFactory)
                }

                // The four definitions from here on use the Factory kind and pt.a_2 with an extra
                // 0 argument. They skip the createdAtStart check, so module.d is never called for
                // them.
                val factoryKind = nt.c_2.Factory
                val listUseCaseFactory = pt.a_2(
                    nt.a_2(
                        rootScope,
                        ListUseCase::class,
                        null,
                        FactoryDefinitions(5),
                        factoryKind,
                        secondaryTypes,
                    ),
                    0,
                )
                module.b(listUseCaseFactory)

                val favoritesInteractorFactory = pt.a_2(
                    nt.a_2(
                        rootScope,
                        FavoritesInteractor::class,
                        null,
                        ProviderDefinitions(6),
                        factoryKind,
                        secondaryTypes,
                    ),
                    0,
                )
                module.b(favoritesInteractorFactory)

                val detailUseCaseFactory = pt.a_2(
                    nt.a_2(
                        rootScope,
                        DetailUseCase::class,
                        null,
                        BuilderDefinitions(6),
                        factoryKind,
                        secondaryTypes,
                    ),
                    0,
                )
                module.b(detailUseCaseFactory)

                val historyInteractorFactory = pt.a_2(
                    nt.a_2(
                        rootScope,
                        HistoryInteractor::class,
                        null,
                        InstanceDefinitions(5),
                        factoryKind,
                        secondaryTypes,
                    ),
                    0,
                )
                module.b(historyInteractorFactory)

                // The last step of case 3 hands the filled module to rf.b_2.a together with
                // ViewModelDefinitions(3). Only after that does the case return Unit.
                rf.b_2.a(
                    module,
                    ViewModelDefinitions(3),
                )
                Unit
            }

            else -> false
        }
    }
}
