package app.talrador.metrics

import app.events.FeatureFlag
import app.events.FeatureFlagRunner

/** Remote flag: the instant offer vehicle form starts from the car plate. */
class CarPlateFeatureFlag(runner: FeatureFlagRunner) : FeatureFlag(runner, "ff_android_io_appraisal_plate") {
    fun isEnabled(): Boolean = featureFlagRunner.isEnabled(this)
}
