/*
 * Wraps the remote flag; isEnabled hands this flag object to the runner and returns its answer.
 */
package featureflags

import app.events.FeatureFlag
import app.events.FeatureFlagRunner

/** Remote flag "ff_android_hero_picture_recommendation". */
class HeroPictureFeatureFlag(runner: FeatureFlagRunner) : FeatureFlag(runner, "ff_android_hero_picture_recommendation") {
    fun isEnabled(): Boolean = featureFlagRunner.isEnabled(this)
}
