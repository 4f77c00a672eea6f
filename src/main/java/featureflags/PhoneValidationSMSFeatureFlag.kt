/*
 * Wraps the remote flag; isEnabled answers by passing this flag object to the runner.
 */
package featureflags

import app.events.FeatureFlag
import app.events.FeatureFlagRunner

/** Remote flag "ff_android_phone_validation_sms". */
class PhoneValidationSMSFeatureFlag(runner: FeatureFlagRunner) : FeatureFlag(runner, "ff_android_phone_validation_sms") {
    fun isEnabled(): Boolean = featureFlagRunner.isEnabled(this)
}
