/*
 * Wraps the remote flag; isEnabled asks the runner about this flag object and returns its answer.
 */
package featureflags

import app.events.FeatureFlag
import app.events.FeatureFlagRunner

/** Remote flag "ff_android_price_recommendation_v2". */
class AppraisalV2FeatureToggle(runner: FeatureFlagRunner) : FeatureFlag(runner, "ff_android_price_recommendation_v2") {
    fun isEnabled(): Boolean = featureFlagRunner.isEnabled(this)
}
