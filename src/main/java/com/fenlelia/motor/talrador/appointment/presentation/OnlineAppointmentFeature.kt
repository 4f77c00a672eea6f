package com.fenlelia.motor.talrador.appointment.presentation

import app.events.FeatureFlag
import app.events.FeatureFlagRunner

/** Remote flag: appointments with a dealer may be held by video call. */
class OnlineAppointmentFeature(runner: FeatureFlagRunner) : FeatureFlag(runner, "ff_android_io_online_appointment") {
    fun isEnabled(): Boolean = featureFlagRunner.isEnabled(this)
}
