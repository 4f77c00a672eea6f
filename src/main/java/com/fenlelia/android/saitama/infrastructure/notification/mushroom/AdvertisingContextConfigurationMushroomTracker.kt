/*
 * Feeds configuration notifications into the shared Mushroom tracker wrapper. A request resets the
 * tracker to its fixed context. A successful load rebuilds the tracker with the configuration id
 * and layout, then emits a loaded event with the elapsed time and the position id values. A failed
 * load emits a failure event with the elapsed time and the error.
 */
package com.fenlelia.android.saitama.infrastructure.notification.mushroom

import com.fenlelia.android.saitama.domain.context.AdvertisingContext.ConfigurationListener
import com.fenlelia.android.saitama.domain.context.AdvertisingContext.ConfigurationNotification

public class AdvertisingContextConfigurationMushroomTracker(
    private val mushroom: MushroomTrackerWrapper
) : ConfigurationListener {

    override suspend fun onNotification(notification: ConfigurationNotification) {
        when (notification) {
            is ConfigurationNotification.Requested -> mushroom.reset()

            is ConfigurationNotification.Loaded -> {
                val mushroomTrackerContext =
                    MushroomTrackerContext(
                        notification.advertisingConfiguration.id,
                        notification.advertisingConfiguration.layout
                    )

                // update runs before emit, so the loaded event goes out on the tracker that
                // already holds the new configuration's context.
                mushroom.update(mushroomTrackerContext)

                val productIds = notification.advertisingConfiguration.positionIds.map { it.value }
                val event =
                    MushroomEvent.ConfigurationLoadedEvent(notification.elapsedTime, productIds)
                mushroom.emit(event)
            }

            is ConfigurationNotification.FailedToLoad -> {
                val event = MushroomEvent.ConfigurationFailedToLoadEvent(
                    notification.elapsedTime,
                    notification.error
                )
                mushroom.emit(event)
            }
        }
    }
}
