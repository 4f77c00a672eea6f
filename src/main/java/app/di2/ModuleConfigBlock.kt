@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import data.stations.FilterSelection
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
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.ui.unit.IntOffset
import org.koin.androidx.scope.dsl.activityScope
import org.koin.dsl.ScopeDSL
import org.koin.core.registry.ScopeRegistry
import org.koin.core.module.Module
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import org.koin.core.annotation.KoinInternalApi
import app.di.modules.ModuleDefinitions
import app.di3.ModuleDefinitionsFirst

/**
 * One function object serves several unrelated blocks. caseIndex picks the block, so each index
 * must be paired with the argument type its branch casts p to, and a wrong type throws
 * ClassCastException. Indices 0, 1 and 3 return Unit, 2 returns a ContentTransform, and any other index
 * returns false.
 */
@OptIn(KoinInternalApi::class)
@Suppress("UNCHECKED_CAST")
class ModuleConfigBlock(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Both definitions in this branch are keyed under activityScope.scopeQualifier with the Scoped
                // kind, a null qualifier and no secondary types.
                val activityScope = p as ScopeDSL
                val scopedKind = Kind.Scoped
                val secondaryTypes: List<Nothing> = emptyList()
                // ComponentDefinitions(0) builds NewsFilter from the Activity taken from its
                // scope, so this entry relies on being declared in this activity scope.
                val newsFilterFactory = ScopedInstanceFactory(
                    BeanDefinition(
                        activityScope.scopeQualifier,
                        NewsFilter::class,
                        null,
                        ComponentDefinitions(0),
                        scopedKind,
                        secondaryTypes,
                    )
                )
                val module = activityScope.module
                module.indexPrimaryType(newsFilterFactory)
                // ServiceDefinitions(0) returns a RecommendationsNavigator built from the scope's
                // Activity, so the ActionListener entry resolves to that object.
                val actionListenerFactory = ScopedInstanceFactory(
                    BeanDefinition(
                        activityScope.scopeQualifier,
                        ActionListener::class,
                        null,
                        ServiceDefinitions(0),
                        scopedKind,
                        secondaryTypes,
                    )
                )
                module.indexPrimaryType(actionListenerFactory)
                Unit
            }

            // Index 1 does nothing.
            1 -> Unit
            2 -> {
                // The fade-in and the exit are built from identical arguments (200, 0, null, 6),
                // while the slide alone uses 400 in first place. Changing one of the two 200
                // values does not change the other.
                val fadeIn: EnterTransition = fadeIn(tween(200))
                val slideSpec: FiniteAnimationSpec<IntOffset> = tween(400)
                val slide = slideInVertically(slideSpec, DispatchFunction1(2) as (Int) -> Int)
                val enter: EnterTransition = fadeIn + slide
                val exit: ExitTransition = fadeOut(tween(200))
                ContentTransform(enter, exit)
            }

            3 -> {
                val module = p as Module
                // Every definition in this branch uses ScopeRegistry.rootScopeQualifier as its scope key with a null
                // qualifier and no secondary types.
                val rootScope = ScopeRegistry.rootScopeQualifier
                val singletonKind = Kind.Singleton
                val secondaryTypes: List<Nothing> = emptyList()

                // Singleton definitions go through SingleInstanceFactory. The four Factory definitions further
                // down go through FactoryInstanceFactory with an extra 0 argument and are never passed to
                // module.prepareForCreationAtStart.
                val adListFactory = SingleInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        AdListRepository::class,
                        null,
                        ModuleDefinitionsThree(5),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.indexPrimaryType(adListFactory)
                // Singletons are also prepared for eager creation when the module is created at start.
                val createdAtStart = module._createdAtStart
                if (createdAtStart) {
                    module.prepareForCreationAtStart(adListFactory)
                }

                val fuelFilterFactory = SingleInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        FuelFilter::class,
                        null,
                        ModuleDefinitionsSecond(5),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.indexPrimaryType(fuelFilterFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(fuelFilterFactory)
                }

                val filterProviderFactory = SingleInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        FilterProvider::class,
                        null,
                        AppDefinitionDispatcher(4),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.indexPrimaryType(filterProviderFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(filterProviderFactory)
                }

                // ComponentDefinitions(4) resolves Tracker to build DispatcherHolder, so Tracker
                // must be resolvable whenever this singleton is first created, including at start
                // when createdAtStart is true.
                val dispatcherHolderFactory = SingleInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        DispatcherHolder::class,
                        null,
                        ComponentDefinitions(4),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.indexPrimaryType(dispatcherHolderFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(dispatcherHolderFactory)
                }

                // ServiceDefinitions(4) does not construct FilterApi itself. It obtains it from
                // the E_2 registered under the "LegacyAPI" qualifier, so that qualified E_2 must
                // be resolvable.
                val filterApiFactory = SingleInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        FilterApi::class,
                        null,
                        ServiceDefinitions(4),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.indexPrimaryType(filterApiFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(filterApiFactory)
                }

                val coachMarkSourceFactory = SingleInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        CoachMarkSource::class,
                        null,
                        KoinDefinitionsPrimary(3),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.indexPrimaryType(coachMarkSourceFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(coachMarkSourceFactory)
                }

                val onBoardingRepositoryFactory = SingleInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        OnBoardingRepository::class,
                        null,
                        KoinDefinitionsSecondary(3),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.indexPrimaryType(onBoardingRepositoryFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(onBoardingRepositoryFactory)
                }

                val filterStorageFactory = SingleInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        FilterStorage::class,
                        null,
                        ModuleDefinitionsOne(4),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.indexPrimaryType(filterStorageFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(filterStorageFactory)
                }

                val filterSelectionFactory = SingleInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        FilterSelection::class,
                        null,
                        ModuleDefinitionsTwo(4),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.indexPrimaryType(filterSelectionFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(filterSelectionFactory)
                }

                val providerCacheFactory = SingleInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        ProviderCache::class,
                        null,
                        DiDefinitionsD(3),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.indexPrimaryType(providerCacheFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(providerCacheFactory)
                }

                val preferencesStoreFactory = SingleInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        PreferencesStore::class,
                        null,
                        ModuleDefinitionsFirst(1),
                        singletonKind,
                        secondaryTypes,
                    )
                )
                module.indexPrimaryType(preferencesStoreFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(preferencesStoreFactory)
                }

                // From here on the kind is Factory, and no createdAtStart check applies.
                val factoryKind = Kind.Factory
                val listUseCaseFactory = FactoryInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        ListUseCase::class,
                        null,
                        FactoryDefinitions(5),
                        factoryKind,
                        secondaryTypes,
                    ),
                )
                module.indexPrimaryType(listUseCaseFactory)

                val favoritesInteractorFactory = FactoryInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        FavoritesInteractor::class,
                        null,
                        ModuleDefinitionsThree(4),
                        factoryKind,
                        secondaryTypes,
                    ),
                )
                module.indexPrimaryType(favoritesInteractorFactory)

                val detailUseCaseFactory = FactoryInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        DetailUseCase::class,
                        null,
                        BuilderDefinitions(6),
                        factoryKind,
                        secondaryTypes,
                    ),
                )
                module.indexPrimaryType(detailUseCaseFactory)

                val historyInteractorFactory = FactoryInstanceFactory(
                    BeanDefinition(
                        rootScope,
                        HistoryInteractor::class,
                        null,
                        InstanceDefinitions(5),
                        factoryKind,
                        secondaryTypes,
                    ),
                )
                module.indexPrimaryType(historyInteractorFactory)

                // This runs after every class definition above has been added to module, with
                // ViewModelDefinitions(3) as its builder.
                module.activityScope(
                    ModuleDefinitions(2) as ScopeDSL.() -> Unit,
                )
                Unit
            }

            else -> false
        }
    }
}
