package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.context.AdvertisingContext
import com.fenlelia.android.saitama.domain.site.Site
import com.fenlelia.android.saitama.infrastructure.notification.log.AdvertisingContextConfigurationLogger
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of the advertising library for one site and environment, in the app whose
 * package name is given.
 */
object SaitamaAdvertisingModule {

    fun get(site: Site, environment: Environment, appIdentifier: String): Module = module {
        single { AdvertisingContext(site, environment, configurationListener = AdvertisingContextConfigurationLogger()) }
    }
}
