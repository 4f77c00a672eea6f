package standalone

import app.events.FeatureFlag
import app.events.FeatureFlagRunner

/**
 * Remote flag: selling offers the stand-alone instant offer (a dealer buys the vehicle) beside the
 * ad insertion.
 */
class StandAloneIO(runner: FeatureFlagRunner) : FeatureFlag(runner, "ff_android_standalone_c2b") {
    fun isStandAlone(): Boolean = featureFlagRunner.isEnabled(this)
}
