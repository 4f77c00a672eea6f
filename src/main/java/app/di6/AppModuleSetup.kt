package app.di6

import app.events.EventsService
import app.events.FeatureFlagRunner
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module definition for the events service and the feature flag runner
 */
val eventModule: Module = module {
    factory<EventsService> { EventsService() }
    // factory builds a new FeatureFlagProvider on each lookup, using the default resolver.
    factory<FeatureFlagRunner> { FeatureFlagProvider() }
}
