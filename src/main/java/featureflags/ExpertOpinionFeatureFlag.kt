package featureflags

import app.events.FeatureFlag
import app.events.FeatureFlagRunner

/** Remote flag "ff_android_expert_opinion": Expert opinion block on new vehicles. */
class ExpertOpinionFeatureFlag(runner: FeatureFlagRunner) : FeatureFlag(runner, "ff_android_expert_opinion")
