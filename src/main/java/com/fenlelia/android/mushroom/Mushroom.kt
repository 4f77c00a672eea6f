/*
 * Acts as the single entry point of an event-tracking client. start builds a Container from the
 * caller's data merged with environment and device fields, then starts its throttle service; stop
 * stops that service. tracker hands out EventTrackers bound to the throttle service. An
 * AtomicBoolean records whether the client is started, and all three public methods are
 * synchronized, so they never interleave. Outside the span between start and stop, tracker logs a
 * warning and returns null.
 */
package com.fenlelia.android.mushroom

import android.content.Context
import android.os.Build
import android.util.Log
import com.fenlelia.android.mushroom.domain.event.EventTracker
import com.fenlelia.android.mushroom.infrastructure.configuration.Container
import com.fenlelia.android.mushroom.MushroomConfiguration.Environment
import com.fenlelia.android.mushroom.MushroomConfiguration.Mode
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

private const val TAG_PRODUCTION = "pro"
private const val TAG_PREPRODUCTION = "pre"

object Mushroom {

    private val isStarted = AtomicBoolean(false)

    /**
     * PRODUCTION maps to "pro"; TEST, LOCAL and DEVELOPMENT all map to "pre".
     */
    private fun from(environment: Environment) = if (environment == Environment.PRODUCTION)
        TAG_PRODUCTION else TAG_PREPRODUCTION

    private fun initialApplicationData(environment: Environment): Map<String, Any> {
        val environmentTag = from(environment)

        return mapOf(
            "environment" to environmentTag,
            "manufacturer" to Build.MANUFACTURER,
            "codename" to Build.VERSION.CODENAME,
            "device" to Build.DEVICE,
            "brand" to Build.BRAND,
            "model" to Build.MODEL
        )
    }

    /**
     * Reading this before the first start throws. Because start sets isStarted and assigns this
     * field under the same lock, tracker and stop never see isStarted true without it.
     */
    private lateinit var container: Container

    @Synchronized
    fun start(
        application: String,
        data: Map<String, Any> = emptyMap(),
        environment: Environment = Environment.PRODUCTION,
        mode: Mode = Mode.HTTP,
        onPostEventsJson: ((String) -> Unit)? = null,
        context: Context? = null,
        throttlerInterval: Long = 5L,
        throttlerIntervalUnit: TimeUnit = TimeUnit.SECONDS,
        useDatabase: Boolean = true
    ) {
        // getAndSet returns the previous value. A second start therefore logs a warning and keeps
        // the existing container and settings.
        val alreadyStarted = isStarted.getAndSet(true)

        if (alreadyStarted) {
            Log.w("mushroom", "the client is already started")
            return
        }

        Log.i("mushroom", "initializing the client")

        // In the merged map the right-hand entries win on duplicate keys. For example, a caller's
        // "model" key is replaced by Build.MODEL.
        container =
            Container(
                application = application,
                data = data + initialApplicationData(environment),
                environment = environment,
                mode = mode,
                onPostEventsJson = onPostEventsJson,
                context = context,
                throttlerInterval = throttlerInterval,
                throttlerIntervalUnit = throttlerIntervalUnit,
                useDatabase = useDatabase
            )

        container.throttleService.start()
    }

    @Synchronized
    fun stop() {
        // Resets the flag, so a later start builds a fresh Container. Trackers created earlier
        // keep their reference to the old throttle service.
        val alreadyStarted = isStarted.getAndSet(false)

        if (alreadyStarted) {
            container.throttleService.stop()
        }
    }

    @Synchronized
    fun tracker(name: String, data: Map<String, Any> = emptyMap()): Tracker? {
        val isStarted = isStarted.get()

        return if (isStarted) {
            // Each call builds a new EventTracker. All trackers from one start share that
            // container's throttle service.
            EventTracker(
                name = name,
                data = data,
                throttleService = container.throttleService
            )
        } else {
            Log.w("mushroom", "tracker $name cannot be created before starting mushroom")
            null
        }
    }
}
