/*
 * Holds a started client's settings and builds its ThrottleService once, from the application,
 * data, mode, callback and interval among them.
 */
package com.fenlelia.android.mushroom.infrastructure.configuration

import android.content.Context
import com.fenlelia.android.mushroom.MushroomConfiguration.Environment
import com.fenlelia.android.mushroom.MushroomConfiguration.Mode
import com.fenlelia.android.mushroom.infrastructure.throttle.ThrottleService
import java.util.concurrent.TimeUnit

/**
 * What a started client is made of: its settings and the service that sends the events.
 */
internal class Container(
    val application: String,
    val data: Map<String, Any>,
    val environment: Environment,
    val mode: Mode,
    val onPostEventsJson: ((String) -> Unit)?,
    val context: Context?,
    val throttlerInterval: Long,
    val throttlerIntervalUnit: TimeUnit,
    val useDatabase: Boolean,
) {
    /**
     * Created together with the container, so each container has exactly one service.
     */
    val throttleService = ThrottleService(application, data, mode, onPostEventsJson, throttlerInterval, throttlerIntervalUnit)
}
