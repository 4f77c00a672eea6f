@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di5

import org.koin.dsl.binds
import account.loginsplash.LoginSplashViewModel
import account.signin.SignInLambda
import analytics.social.SocialLoginTracker
import app.account.AccountViewModel
import app.account.link.LinkAccountsViewModel
import app.account.link.SocialLoginViewModel
import app.account.register.RegisterViewModel
import app.account.resetpassword.ResetPasswordViewModel
import app.ads.AdsConfig
import app.ads.SessionStoreLambda
import app.adtracking.AdsTracker
import app.cache.CacheLambda
import app.contact.ContactRepository
import ad.detail.ui.ContactViewModel
import app.di.definitions.AccountDefinitions
import app.di.definitions.ConsentStoreDefinitions
import app.di.definitions.ContactViewModelDefinitions
import app.di.definitions.GigyaSessionDefinitions
import app.di.definitions.GigyaStrategyDefinitions
import app.di.definitions.LinkAccountsDefinitions
import app.di.definitions.LoginSplashDefinitions
import app.di.definitions.PhoneVerificationDefinitions
import app.di.definitions.ResetPasswordDefinitions
import app.di.definitions.SearchDefinitions
import app.di.definitions.SessionStoreDefinitions
import app.di.definitions.SignInDefinitions
import app.di.definitions.SocialLoginDefinitions
import app.di.definitions.SocialLoginTrackerDefinitions
import app.di.filter.FilterRepositoryDefinitions
import app.di.info.ApplicationInfoDefinitions
import app.di.location.LocationDefinitions
import app.di.location.UserAccountDefinitions
import app.di3.AdsConfigDefinitions
import app.di3.AdsTrackerDefinitions
import app.di3.CacheDefinitions
import app.di3.ContactRepositoryDefinitions
import app.di3.ContactRepositoryProviderDefinitions
import app.di3.ContactTrackerDefinitions
import app.di3.FilterServiceDefinitions
import app.di3.GoogleLoginDefinitions
import app.di3.ListingCacheDefinitions
import app.di3.ListingServiceDefinitions
import app.di3.LoginUseCaseDefinitions
import app.di3.RegisterDefinitions
import app.di3.SyncDefinitions
import app.events.UnitEvent
import app.filter.ApplicationInfoProvider
import app.filter.FilterRepositoryLambda
import app.filter.FilterServiceLambda
import app.form.model.SearchFilter
import app.listing.ContactRepositoryProvider
import googlelogin.GoogleLoginUseCase
import app.listing.ListingCacheLambda
import app.listing.ListingServiceLambda
import app.location.LocationLambda
import auth.LoginUseCase
import app.payments.PhoneVerificationApi
import app.scoped.ScopedServiceLambda
import app.search.SearchLambda
import app.startup.AppInitializer
import app.di6.SyncLambda
import app.analytics.leads.ContactTracker
import account.user.ConsentStore
import account.user.UserAccountApi
import coches.net.filter.FormState
import kotlin.reflect.KClass
import login.GigyaSessionStrategyHolder
import login.GigyaStrategyHolder
import org.koin.dsl.ScopeDSL
import org.koin.core.registry.ScopeRegistry
import org.koin.core.qualifier.StringQualifier
import org.koin.core.module.Module
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.scope.dsl.activityScope
import app.di.definitions.FeatureServiceDefinitions
import app.di3.FeatureDefinitionDispatcher
import app.di3.ModuleDefinitionsOne
import app.di.definitions.CoreServiceDefinitions
import app.di3.DefinitionLambdasExtended
import app.di.definitions.BeanDefinitionFactory
import app.di7.CoreDefinitions
import app.di.definitions.FactoryDefinitionsA
import app.di.definitions.FactoryDefinitionsB
import app.analytics.AppDefinitions
import app.di3.DiDefinitionsC
import app.di.definitions.ServiceDefinitions
import app.di3.ModuleDefinitionsSecond
import app.di3.ModuleDefinitionsTwo
import app.di3.ModuleDefinitionsThree
import app.di3.KoinDefinitionsSecondary
import app.di3.DiDefinitionsD
import app.di3.AppDefinitionDispatcher
import app.di3.DefinitionLambdas

/**
 * One function object covers several unrelated callbacks. The variant is fixed at construction,
 * and each call casts its argument to the type that variant expects.
 */
@OptIn(KoinInternalApi::class)
class AppModuleInitializer(val variant: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        // A null argument, or one of another type, makes the cast in the chosen branch throw. It
        // never falls through to another branch.
        when (variant) {
            0 -> {
                val filter = o as SearchFilter
                // Both conditions must hold. Radius is compared as text, so "0" matches but "00"
                // or " 0" does not. Radius "10" with a default range gives false.
                return filter.radius == "0" && filter.range.isDefaultRange()
            }
            1 -> {
                // The cast only checks the argument's type. The value itself is not used, and the
                // result is always Unit.
                o as UnitEvent
                return Unit
            }
            2 -> {
                val state = o as FormState
                // Only resetEventPending is set. Every other field carries over from the given
                // state.
                return state.copy(resetEventPending = false)
            }
            // Int negation wraps on overflow. For example, 7 gives -7, but Int.MIN_VALUE gives
            // Int.MIN_VALUE back.
            3 -> return -(o as Int)
            4 -> {
                // Registers the application-wide definitions in the root scope
                val module = o as Module
                // Every registration below uses this root scope and a null qualifier, so the
                // entries differ only by their class, definitions object and kind.
                val rootScope: StringQualifier = ScopeRegistry.rootScopeQualifier
                val factoryKind = Kind.Factory
                val noSecondaryTypes = emptyList<KClass<*>>()

                // Factory-kind entries go through FactoryInstanceFactory with 0 and are only passed to module.indexPrimaryType.
                // None of them is ever passed to module.prepareForCreationAtStart.
                val gigyaStrategyFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, GigyaStrategyHolder::class, null, GigyaStrategyDefinitions(5), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(gigyaStrategyFactory)

                val sessionStoreFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, SessionStoreLambda::class, null, FeatureServiceDefinitions(6), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(sessionStoreFactory)

                val gigyaSessionFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, GigyaSessionStrategyHolder::class, null, FeatureDefinitionDispatcher(5), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(gigyaSessionFactory)

                val adsConfigFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, AdsConfig::class, null, ModuleDefinitionsOne(7), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(adsConfigFactory)

                val listingCacheFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, ListingCacheLambda::class, null, ListingCacheDefinitions(7), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(listingCacheFactory)

                val contactTrackerFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, ContactTracker::class, null, CoreServiceDefinitions(0), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(contactTrackerFactory)

                val contactRepositoryProviderFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, ContactRepositoryProvider::class, null, ContactRepositoryProviderDefinitions(8), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(contactRepositoryProviderFactory)

                val listingServiceFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, ListingServiceLambda::class, null, ListingServiceDefinitions(7), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(listingServiceFactory)

                val registerFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, RegisterViewModel::class, null, DefinitionLambdasExtended(7), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(registerFactory)

                val googleLoginFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, GoogleLoginUseCase::class, null, GoogleLoginDefinitions(6), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(googleLoginFactory)

                val contactRepositoryFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, ContactRepository::class, null, ContactRepositoryDefinitions(7), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(contactRepositoryFactory)

                // From here on, the kinds are mixed. Each singleton goes through SingleInstanceFactory
                // instead of FactoryInstanceFactory.
                val singletonKind = Kind.Singleton
                // module._createdAtStart is read once here and applies to every singleton below. A
                // change to it after this line has no effect on this pass.
                val createdAtStart = module._createdAtStart

                val adsTrackerFactory = SingleInstanceFactory(
                    BeanDefinition(rootScope, AdsTracker::class, null, BeanDefinitionFactory(5), singletonKind, noSecondaryTypes)
                )
                module.indexPrimaryType(adsTrackerFactory)
                // module.prepareForCreationAtStart receives an entry only after module.indexPrimaryType has received the same entry, and
                // only when module._createdAtStart was true. Keep that order when adding singletons.
                if (createdAtStart) {
                    module.prepareForCreationAtStart(adsTrackerFactory)
                }

                val filterRepositoryFactory = SingleInstanceFactory(
                    BeanDefinition(rootScope, FilterRepositoryLambda::class, null, CoreDefinitions(5), singletonKind, noSecondaryTypes)
                )
                module.indexPrimaryType(filterRepositoryFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(filterRepositoryFactory)
                }

                val applicationInfoFactory = SingleInstanceFactory(
                    BeanDefinition(rootScope, ApplicationInfoProvider::class, null, FactoryDefinitionsA(8), singletonKind, noSecondaryTypes)
                )
                module.indexPrimaryType(applicationInfoFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(applicationInfoFactory)
                }

                val filterServiceFactory = SingleInstanceFactory(
                    BeanDefinition(rootScope, FilterServiceLambda::class, null, FilterServiceDefinitions(8), singletonKind, noSecondaryTypes)
                )
                module.indexPrimaryType(filterServiceFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(filterServiceFactory)
                }

                val loginUseCaseFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, LoginUseCase::class, null, FactoryDefinitionsB(7), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(loginUseCaseFactory)

                val locationFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, LocationLambda::class, null, AppDefinitions(7), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(locationFactory)

                val userAccountFactory = SingleInstanceFactory(
                    BeanDefinition(rootScope, UserAccountApi::class, null, DiDefinitionsC(6), singletonKind, noSecondaryTypes)
                )
                module.indexPrimaryType(userAccountFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(userAccountFactory)
                }

                val consentStoreFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, ConsentStore::class, null, ServiceDefinitions(0), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(consentStoreFactory)

                val loginSplashFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, LoginSplashViewModel::class, null, ModuleDefinitionsSecond(8), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(loginSplashFactory)

                val socialLoginFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, SocialLoginViewModel::class, null, ModuleDefinitionsTwo(6), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(socialLoginFactory)

                val linkAccountsFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, LinkAccountsViewModel::class, null, ModuleDefinitionsThree(8), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(linkAccountsFactory)

                val socialLoginTrackerFactory = SingleInstanceFactory(
                    BeanDefinition(rootScope, SocialLoginTracker::class, null, KoinDefinitionsSecondary(7), singletonKind, noSecondaryTypes)
                )
                module.indexPrimaryType(socialLoginTrackerFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(socialLoginTrackerFactory)
                }
                // The value built from the module and this entry is passed to binds together
                // with AppInitializer::class. Only this entry, syncFactory and cacheFactory are
                // paired this way, each after its own module.indexPrimaryType and module.prepareForCreationAtStart steps.
                KoinDefinition(module, socialLoginTrackerFactory).binds(arrayOf(AppInitializer::class))

                val phoneVerificationFactory = SingleInstanceFactory(
                    BeanDefinition(rootScope, PhoneVerificationApi::class, null, DiDefinitionsD(7), singletonKind, noSecondaryTypes)
                )
                module.indexPrimaryType(phoneVerificationFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(phoneVerificationFactory)
                }

                // The activity scope definitions are added through activityScope, rather than
                // through the instance factories used for the other entries.
                module.activityScope(AppModuleInitializer(5) as ScopeDSL.() -> Unit)

                val signInFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, SignInLambda::class, null, SignInDefinitions(8), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(signInFactory)

                val contactViewModelFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, ContactViewModel::class, null, AppDefinitionDispatcher(8), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(contactViewModelFactory)

                val searchFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, SearchLambda::class, null, DefinitionLambdas(5), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(searchFactory)

                val accountFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, AccountViewModel::class, null, AccountDefinitions(7), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(accountFactory)

                val resetPasswordFactory = FactoryInstanceFactory(
                    BeanDefinition(rootScope, ResetPasswordViewModel::class, null, ResetPasswordDefinitions(5), factoryKind, noSecondaryTypes)
                )
                module.indexPrimaryType(resetPasswordFactory)

                val syncFactory = SingleInstanceFactory(
                    BeanDefinition(rootScope, SyncLambda::class, null, SyncDefinitions(7), singletonKind, noSecondaryTypes)
                )
                module.indexPrimaryType(syncFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(syncFactory)
                }
                // Like the social login tracker, this pairing comes after the entry's module.indexPrimaryType and
                // conditional module.prepareForCreationAtStart steps.
                KoinDefinition(module, syncFactory).binds(arrayOf(AppInitializer::class))

                val cacheFactory = SingleInstanceFactory(
                    BeanDefinition(rootScope, CacheLambda::class, null, CoreServiceDefinitions(6), singletonKind, noSecondaryTypes)
                )
                module.indexPrimaryType(cacheFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(cacheFactory)
                }
                KoinDefinition(module, cacheFactory).binds(arrayOf(AppInitializer::class))
                return Unit
            }
            else -> {
                // Registers the scoped definition of the activity scope
                val scope = o as ScopeDSL
                // Any variant other than 0 to 4, including negative ones, lands here. The entry is
                // keyed on the given scope's scope.scopeQualifier instead of the root scope, uses kind Scoped,
                // and is built by ScopedInstanceFactory.
                val scopedFactory = ScopedInstanceFactory(
                    BeanDefinition(scope.scopeQualifier, ScopedServiceLambda::class, null, ContactViewModelDefinitions(18), Kind.Scoped, emptyList<KClass<*>>())
                )
                // The entry goes to scope.module of the given scope. Unlike the root-scope branch, no
                // module._createdAtStart check and no module.prepareForCreationAtStart step follow.
                scope.module.indexPrimaryType(scopedFactory)
                return Unit
            }
        }
    }
}
