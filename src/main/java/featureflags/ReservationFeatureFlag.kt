package featureflags

import app.events.FeatureFlag
import app.events.FeatureFlagRunner

/** Remote flag "ff_android_reservation": Reservation (secure payment) on the ad detail. */
class ReservationFeatureFlag(runner: FeatureFlagRunner) : FeatureFlag(runner, "ff_android_reservation")
