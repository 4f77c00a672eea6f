package standalone

import app.events.FeatureFlag
import app.events.FeatureFlagRunner

/**
 * Remote flag "ff_android_standalone_c2b": selling starts with the choice between publishing an ad
 * and the stand-alone instant offer, instead of going straight to the ad insertion.
 */
class StandAloneIO(runner: FeatureFlagRunner) : FeatureFlag(runner, "ff_android_standalone_c2b") {
    fun isStandAlone(): Boolean = featureFlagRunner.isEnabled(this)
}
