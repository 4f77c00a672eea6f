/*
 * Several one-argument lambdas share one Function1, and the `variant` chosen at construction picks
 * the branch each invoke call runs; every branch casts `o` to the type it expects. Variant 4 does
 * most of the work: it builds one definition per application type, all against the qualifier read
 * from vt.b_2.e, and adds each to the module through module.b in the order written. Factory-kind
 * definitions go through pt.a_2. Singleton-kind ones go through pt.f_2, are also passed to
 * module.d when the module's `a` flag is set, and three of them are bound to AppInitializer. The
 * final branch adds one Scoped definition to a scope under that scope's own qualifier.
 */
package app.di5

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
import app.contact.form.ContactViewModel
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
import app.di3.ActivityProviderDefinitions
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
import app.listing.GoogleLoginUseCase
import app.listing.ListingCacheLambda
import app.listing.ListingServiceLambda
import app.location.LocationLambda
import app.login.LoginUseCase
import app.payments.PhoneVerificationApi
import app.scoped.ScopedServiceLambda
import app.search.SearchLambda
import app.startup.AppInitializer
import app.di6.SyncLambda
import app.tracking.ContactTracker
import app.ui.provider.ActivityProvider
import account.user.ConsentStore
import account.user.UserAccountApi
import coches.net.filter.FormState
import kotlin.reflect.KClass
import login.GigyaSessionStrategyHolder
import login.GigyaStrategyHolder

class AppModuleInitializer(val variant: Int) : Function1<Any?, Any?> {

    /**
     * Variants 0 to 4 have their own branches, and any other value, negative ones included, falls
     * to the else branch.
     */
    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val filter = o as SearchFilter
                // This is string equality, so a radius of "00" gives false even though it reads as
                // zero; both conditions must hold for true.
                return filter.radius == "0" && filter.range.isDefaultRange()
            }
            1 -> {
                // The cast is the only check, so a non-UnitEvent argument throws
                // ClassCastException; apart from that the event is ignored and Unit is returned.
                o as UnitEvent
                return Unit
            }
            2 -> {
                val state = o as FormState
                // Returns a copy with resetEventPending cleared and every other FormState field
                // unchanged.
                return state.copy(resetEventPending = false)
            }
            // Plain negation, so 3 gives -3, and Int.MIN_VALUE overflows back to itself.
            3 -> return -(o as Int)
            4 -> {
                // Registers the application-wide definitions in the root scope
                val module = o as rt.a_2
                // Every definition in this branch is built against this one qualifier, unlike the
                // else branch, which uses the scope's own `a`.
                val rootScope: ut.b_2 = vt.b_2.e
                val factoryKind = nt.c_2.Factory
                val noSecondaryTypes = emptyList<KClass<*>>()

                // Factory definitions are wrapped by pt.a_2 with a second argument of 0 and only
                // added through module.b; none of them is ever passed to module.d, whatever the
                // module's flag says.
                val gigyaStrategyFactory = pt.a_2(
                    nt.a_2(rootScope, GigyaStrategyHolder::class, null, GigyaStrategyDefinitions(5), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(gigyaStrategyFactory)

                val sessionStoreFactory = pt.a_2(
                    nt.a_2(rootScope, SessionStoreLambda::class, null, SessionStoreDefinitions(7), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(sessionStoreFactory)

                val gigyaSessionFactory = pt.a_2(
                    nt.a_2(rootScope, GigyaSessionStrategyHolder::class, null, GigyaSessionDefinitions(9), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(gigyaSessionFactory)

                val adsConfigFactory = pt.a_2(
                    nt.a_2(rootScope, AdsConfig::class, null, AdsConfigDefinitions(6), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(adsConfigFactory)

                val listingCacheFactory = pt.a_2(
                    nt.a_2(rootScope, ListingCacheLambda::class, null, ListingCacheDefinitions(7), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(listingCacheFactory)

                val contactTrackerFactory = pt.a_2(
                    nt.a_2(rootScope, ContactTracker::class, null, ContactTrackerDefinitions(6), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(contactTrackerFactory)

                val contactRepositoryProviderFactory = pt.a_2(
                    nt.a_2(rootScope, ContactRepositoryProvider::class, null, ContactRepositoryProviderDefinitions(8), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(contactRepositoryProviderFactory)

                val listingServiceFactory = pt.a_2(
                    nt.a_2(rootScope, ListingServiceLambda::class, null, ListingServiceDefinitions(7), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(listingServiceFactory)

                val registerFactory = pt.a_2(
                    nt.a_2(rootScope, RegisterViewModel::class, null, RegisterDefinitions(8), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(registerFactory)

                val googleLoginFactory = pt.a_2(
                    nt.a_2(rootScope, GoogleLoginUseCase::class, null, GoogleLoginDefinitions(6), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(googleLoginFactory)

                val contactRepositoryFactory = pt.a_2(
                    nt.a_2(rootScope, ContactRepository::class, null, ContactRepositoryDefinitions(7), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(contactRepositoryFactory)

                // From here on, singleton definitions are interleaved with factory ones, and the
                // order of the module.b calls is the order in which definitions reach the module.
                val singletonKind = nt.c_2.Singleton
                // Read once and reused, so each singleton below is passed to module.d only when
                // this flag was true at this point; the factories skip that step in every case.
                val createdAtStart = module.a

                // Singletons are wrapped by pt.f_2, which takes only the definition and no extra 0
                // argument as pt.a_2 does.
                val adsTrackerFactory = pt.f_2(
                    nt.a_2(rootScope, AdsTracker::class, null, AdsTrackerDefinitions(5), singletonKind, noSecondaryTypes)
                )
                module.b(adsTrackerFactory)
                if (createdAtStart) {
                    module.d(adsTrackerFactory)
                }

                val filterRepositoryFactory = pt.f_2(
                    nt.a_2(rootScope, FilterRepositoryLambda::class, null, FilterRepositoryDefinitions(5), singletonKind, noSecondaryTypes)
                )
                module.b(filterRepositoryFactory)
                if (createdAtStart) {
                    module.d(filterRepositoryFactory)
                }

                val applicationInfoFactory = pt.f_2(
                    nt.a_2(rootScope, ApplicationInfoProvider::class, null, ApplicationInfoDefinitions(6), singletonKind, noSecondaryTypes)
                )
                module.b(applicationInfoFactory)
                if (createdAtStart) {
                    module.d(applicationInfoFactory)
                }

                val filterServiceFactory = pt.f_2(
                    nt.a_2(rootScope, FilterServiceLambda::class, null, FilterServiceDefinitions(8), singletonKind, noSecondaryTypes)
                )
                module.b(filterServiceFactory)
                if (createdAtStart) {
                    module.d(filterServiceFactory)
                }

                // Back to the factory pattern: pt.a_2 with 0, then module.b only.
                val loginUseCaseFactory = pt.a_2(
                    nt.a_2(rootScope, LoginUseCase::class, null, LoginUseCaseDefinitions(7), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(loginUseCaseFactory)

                val locationFactory = pt.a_2(
                    nt.a_2(rootScope, LocationLambda::class, null, LocationDefinitions(7), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(locationFactory)

                // Same singleton pattern as AdsTracker: pt.f_2, module.b, then module.d when
                // createdAtStart is true.
                val userAccountFactory = pt.f_2(
                    nt.a_2(rootScope, UserAccountApi::class, null, UserAccountDefinitions(5), singletonKind, noSecondaryTypes)
                )
                module.b(userAccountFactory)
                if (createdAtStart) {
                    module.d(userAccountFactory)
                }

                val consentStoreFactory = pt.a_2(
                    nt.a_2(rootScope, ConsentStore::class, null, ConsentStoreDefinitions(6), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(consentStoreFactory)

                val loginSplashFactory = pt.a_2(
                    nt.a_2(rootScope, LoginSplashViewModel::class, null, LoginSplashDefinitions(7), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(loginSplashFactory)

                val socialLoginFactory = pt.a_2(
                    nt.a_2(rootScope, SocialLoginViewModel::class, null, SocialLoginDefinitions(6), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(socialLoginFactory)

                val linkAccountsFactory = pt.a_2(
                    nt.a_2(rootScope, LinkAccountsViewModel::class, null, LinkAccountsDefinitions(8), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(linkAccountsFactory)

                val socialLoginTrackerFactory = pt.f_2(
                    nt.a_2(rootScope, SocialLoginTracker::class, null, SocialLoginTrackerDefinitions(8), singletonKind, noSecondaryTypes)
                )
                module.b(socialLoginTrackerFactory)
                if (createdAtStart) {
                    module.d(socialLoginTrackerFactory)
                }
                // Pairs the module with the social login tracker definition through nt.d_2 and
                // binds it to AppInitializer::class; only this singleton, the sync singleton and
                // the cache singleton get this extra call.
                xt.a_2.a(nt.d_2(module, socialLoginTrackerFactory), AppInitializer::class)

                val phoneVerificationFactory = pt.f_2(
                    nt.a_2(rootScope, PhoneVerificationApi::class, null, PhoneVerificationDefinitions(7), singletonKind, noSecondaryTypes)
                )
                module.b(phoneVerificationFactory)
                if (createdAtStart) {
                    module.d(phoneVerificationFactory)
                }

                // ActivityProvider is added through its own register helper with the module,
                // rather than through the nt.a_2 and pt wrapping used for every other type here.
                ActivityProvider.register(module, ActivityProviderDefinitions(5))

                val signInFactory = pt.a_2(
                    nt.a_2(rootScope, SignInLambda::class, null, SignInDefinitions(8), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(signInFactory)

                val contactViewModelFactory = pt.a_2(
                    nt.a_2(rootScope, ContactViewModel::class, null, ContactViewModelDefinitions(8), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(contactViewModelFactory)

                val searchFactory = pt.a_2(
                    nt.a_2(rootScope, SearchLambda::class, null, SearchDefinitions(5), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(searchFactory)

                val accountFactory = pt.a_2(
                    nt.a_2(rootScope, AccountViewModel::class, null, AccountDefinitions(7), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(accountFactory)

                val resetPasswordFactory = pt.a_2(
                    nt.a_2(rootScope, ResetPasswordViewModel::class, null, ResetPasswordDefinitions(5), factoryKind, noSecondaryTypes),
                    0
                )
                module.b(resetPasswordFactory)

                // Singleton registered like the others, then bound to AppInitializer::class below,
                // just as the social login tracker was.
                val syncFactory = pt.f_2(
                    nt.a_2(rootScope, SyncLambda::class, null, SyncDefinitions(7), singletonKind, noSecondaryTypes)
                )
                module.b(syncFactory)
                if (createdAtStart) {
                    module.d(syncFactory)
                }
                // Same nt.d_2 pairing and AppInitializer binding as for the social login tracker,
                // this time for the sync singleton.
                xt.a_2.a(nt.d_2(module, syncFactory), AppInitializer::class)

                // Last definition of the branch: a singleton that also gets the AppInitializer
                // binding, making three such bindings in all.
                val cacheFactory = pt.f_2(
                    nt.a_2(rootScope, CacheLambda::class, null, CacheDefinitions(6), singletonKind, noSecondaryTypes)
                )
                module.b(cacheFactory)
                if (createdAtStart) {
                    module.d(cacheFactory)
                }
                xt.a_2.a(nt.d_2(module, cacheFactory), AppInitializer::class)
                // Unit signals that the branch ran only for its side effects on the module.
                return Unit
            }
            else -> {
                // Registers the scoped definition of the activity scope
                val scope = o as xt.b_2
                // Unlike variant 4, this uses the scope's own qualifier scope.a and the Scoped
                // kind, wraps the definition with pt.e_2, and adds it through scope.b.b rather
                // than a module.
                val scopedFactory = pt.e_2(
                    nt.a_2(scope.a, ScopedServiceLambda::class, null, ContactViewModelDefinitions(18), nt.c_2.Scoped, emptyList<KClass<*>>())
                )
                scope.b.b(scopedFactory)
                return Unit
            }
        }
    }
}
