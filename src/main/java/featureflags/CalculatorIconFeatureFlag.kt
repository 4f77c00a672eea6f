package featureflags

import app.events.FeatureFlag
import app.events.FeatureFlagRunner

/** Remote flag "ff_android_calculator_icon": Calculator icon on the financing offer. */
class CalculatorIconFeatureFlag(runner: FeatureFlagRunner) : FeatureFlag(runner, "ff_android_calculator_icon")
