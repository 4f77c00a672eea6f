/*
 * Builds a Koin module of four feature flag singletons, each made from the shared
 * FeatureFlagRunner and its own flag key. It then joins that module with three other modules into
 * one list of modules.
 */
package app.features

import app.events.FeatureFlagRunner
import app.featureflags.featureFlagsModule
import app.form.kit.AlbumItem
import app.form.kit.EventItem
import app.form.kit.PhoneValidationSmsFlag
import app.form.kit.PlaylistItem
import org.koin.dsl.module

val features = module {
    // Each singleton is created on first request and needs a FeatureFlagRunner defined in a loaded
    // module.
    single {
        EventItem(
            get<FeatureFlagRunner>(),
            "ff_android_recommended_price"
        )
    }
    single {
        PlaylistItem(
            get<FeatureFlagRunner>(),
            "ff_android_seller_comment_by_ia"
        )
    }
    single {
        PhoneValidationSmsFlag(
            get<FeatureFlagRunner>(),
            "ff_android_phone_validation_sms"
        )
    }
    single {
        AlbumItem(
            get<FeatureFlagRunner>(),
            "ff_android_appraisal_price"
        )
    }
} + coreFeaturesModule + featureFlagsModule + extraFeaturesModule
