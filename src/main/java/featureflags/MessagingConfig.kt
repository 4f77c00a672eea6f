package featureflags

import app.events.FeatureFlag
import app.events.FeatureFlagRunner

/** Remote flag "ff_android_reservation_new_flow_card": New reservation flow card on the ad detail. */
class MessagingConfig(runner: FeatureFlagRunner) : FeatureFlag(runner, "ff_android_reservation_new_flow_card")
