package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.context.AdvertisingContext
import com.fenlelia.android.saitama.domain.site.Site
import com.fenlelia.android.saitama.infrastructure.notification.log.AdvertisingContextConfigurationLogger
import com.fenlelia.android.saitama.domain.product.GoogleAdManagerRequestFactory
import com.fenlelia.android.saitama.domain.product.GoogleProductFactory
import com.fenlelia.android.saitama.infrastructure.repository.AdvertisingConfigurationStandIn
import com.fenlelia.android.saitama.ui.AdvertisingViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The Koin definitions of the advertising library for one site and environment, in the app whose
 * package name is given.
 */
object SaitamaAdvertisingModule {

    fun get(site: Site, environment: Environment, appIdentifier: String): Module = module {
        single { AdvertisingContext(site, environment, configurationListener = AdvertisingContextConfigurationLogger()) }
        viewModel { AdvertisingViewModel(get()) { AdvertisingConfigurationStandIn.load(site) } }
    }

    /** The builder of the Google Ad Manager requests. */
    fun provideAdsRequestFactory(scope: Scope, params: ParametersHolder): Any = GoogleAdManagerRequestFactory()

    /** The factory of the positions' products, and so of their ad views. */
    fun provideAdsViewFactory(scope: Scope, params: ParametersHolder): Any =
        GoogleProductFactory(scope.get(), scope.get(), scope.get(), scope.get())
}
