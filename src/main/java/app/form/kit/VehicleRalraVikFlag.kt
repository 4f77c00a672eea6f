/*
 * Declares a feature flag with no tags passed, reading a nullable string under key "id" through
 * FlagDelegate.
 */
package app.form.kit

import app.events.FeatureFlag
import app.events.FeatureFlagRunner
import app.events.FlagDelegate

class VehicleRalraVikFlag(
    runner: FeatureFlagRunner,
) : FeatureFlag(
    runner,
    name = "ff_android_new_vehicle_super_offer",
) {
    val _algorithmId by FlagDelegate<String?>("id", String::class)
}
