/*
 * Packs six unrelated callbacks into one Function1 and picks one by the caseIndex fixed at
 * construction. Index 0 fills a keyframe spec, indices 1 to 3 cast or unwrap a value, index 4 maps
 * a key/value map to consent settings, and any other index registers comparator and offer
 * definitions into a module. Each branch casts p1 to the type it expects, so passing the wrong
 * kind of argument fails with a ClassCastException.
 */
package app.ui.setup

import account.ConsentSettings
import app.analytics.events.AdListTracker
import app.di.definitions.BeanDefinitionFactory
import app.di.definitions.DependencyDefinitions
import app.di.definitions.OfferDefinitions
import app.di.definitions.ServiceDefinitions
import app.di.definitions.ViewDefinitions
import app.comparator.ComparatorConfig
import app.comparator.ComparatorIdHolder
import comparator.data.ComparatorDataSource
import comparator.data.ComparatorRepository
import app.di7.CoreDefinitions
import detail.KeywordsTarget
import app.account.compose.FilterValue
import inject.definition.BeanDefinition
import inject.definition.BeanKind
import inject.instance.FactoryDefinition
import inject.instance.SingletonFactory
import inject.module.KoinModule
import inject.registry.QualifierHolder
import motion.Easings
import motion.KeyframesSpec
import app.ui.activities.ActivityNavigator
import offers.OfferMapper
import offers.OfferViewModel

class KoinModuleLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any index other than 0 to 4, including negative values, falls through to module
        // registration.
        when (caseIndex) {
            0 -> {
                // Same pulse as the first keyframes, shifted by 375 ms
                val builder = p1 as KeyframesSpec.KeyframesSpecBuilder
                builder.durationMillis = 1500
                val easing = Easings.standard
                // Timeline: 0 at 375 ms, eased up to 1 at 750, held until 1125, eased down to 0 at
                // 1500.
                builder.at(0.0f, 375).easing = easing
                builder.at(1.0f, 750)
                builder.at(1.0f, 1125).easing = easing
                builder.at(0.0f, 1500)
                return Unit
            }
            1 -> {
                return (p1 as FilterValue).value
            }
            2 -> {
                // Only checks the argument's type and returns Unit.
                p1 as Int
                return Unit
            }
            3 -> {
                return (p1 as KeywordsTarget).target
            }
            4 -> {
                val map = p1 as Map<*, *>
                // A missing key or a null value yields false; a non-Boolean value throws on the
                // cast.
                val financialServices = map["financial_services"] as Boolean?
                val enabled = financialServices ?: false
                return ConsentSettings(enabled, 47)
            }
            else -> {
                // All six definitions use the root qualifier, no secondary qualifier and an empty
                // list of extra types.
                val module = p1 as KoinModule
                val rootQualifier = QualifierHolder.rootQualifier

                val idHolderFactory = FactoryDefinition(
                    BeanDefinition(rootQualifier, ComparatorIdHolder::class, null, DependencyDefinitions(12), BeanKind.Factory, emptyList()),
                    0
                )
                // Each definition is indexed under its primary class right after it is built,
                // before the next one is created.
                module.indexPrimaryType(idHolderFactory)

                val repositoryFactory = SingletonFactory(
                    BeanDefinition(rootQualifier, ComparatorRepository::class, null, ServiceDefinitions(12), BeanKind.Singleton, emptyList())
                )
                module.indexPrimaryType(repositoryFactory)
                // The flag is read once; only definitions of kind Singleton are passed to
                // prepareForCreationAtStart, and factory definitions never are.
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.prepareForCreationAtStart(repositoryFactory)
                }

                val dataSourceFactory = SingletonFactory(
                    BeanDefinition(rootQualifier, ComparatorDataSource::class, null, ViewDefinitions(10), BeanKind.Singleton, emptyList())
                )
                module.indexPrimaryType(dataSourceFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(dataSourceFactory)
                }

                // Like the other factory definitions, this one is built with 0 as its second
                // argument.
                val configFactory = FactoryDefinition(
                    BeanDefinition(rootQualifier, ComparatorConfig::class, null, BeanDefinitionFactory(10), BeanKind.Factory, emptyList()),
                    0
                )
                module.indexPrimaryType(configFactory)

                val trackerFactory = SingletonFactory(
                    BeanDefinition(rootQualifier, AdListTracker::class, null, CoreDefinitions(11), BeanKind.Singleton, emptyList())
                )
                module.indexPrimaryType(trackerFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(trackerFactory)
                }

                val mapperFactory = FactoryDefinition(
                    BeanDefinition(rootQualifier, OfferMapper::class, null, ActivityNavigator(12), BeanKind.Factory, emptyList()),
                    0
                )
                module.indexPrimaryType(mapperFactory)

                val viewModelFactory = FactoryDefinition(
                    BeanDefinition(rootQualifier, OfferViewModel::class, null, OfferDefinitions(13), BeanKind.Factory, emptyList()),
                    0
                )
                // Registration order is id holder, repository, data source, config, tracker,
                // mapper, then view model.
                module.indexPrimaryType(viewModelFactory)
                return Unit
            }
        }
    }
}
