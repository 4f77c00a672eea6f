package featureflags

import app.events.FeatureFlag
import app.events.FeatureFlagRunner

/** Remote flag "ff_android_discounts_register": discounts offered on signing up, on the home. */
class DiscountsRegisterFeatureFlag(runner: FeatureFlagRunner) : FeatureFlag(runner, "ff_android_discounts_register")
