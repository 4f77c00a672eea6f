/*
 * Owns one Mushroom tracker that the listeners share. reset and update replace it with a new
 * tracker named TRACKER_NAME, whose data is the given map merged with fixed device and version
 * entries. emit forwards an event's name and data to the current tracker.
 */
package com.fenlelia.android.saitama.infrastructure.notification.mushroom

import com.fenlelia.android.mushroom.Mushroom
import com.fenlelia.android.mushroom.Tracker

public class MushroomTrackerWrapper {

    private var tracker: Tracker? = null

    /**
     * Before the first reset or update the tracker is null, so events are dropped and emit returns
     * null.
     */
    public fun emit(event: MushroomEvent): Unit? = tracker?.emit(event.name, event.data)

    public fun reset() {
        createTracker(emptyMap())
    }

    public fun update(context: MushroomTrackerContext) {
        createTracker(
            mapOf(
                "layout" to context.layout,
                "configurationId" to context.configurationId
            )
        )
    }

    /**
     * The fixed data is added last, so its keys override any clashing key in data.
     */
    private fun createTracker(data: Map<String, Any>) {
        tracker = Mushroom.tracker(
            name = TRACKER_NAME,
            data = data + FIXED_TRACKER_CONTEXT_DATA
        )
    }

    public companion object {

        public const val TRACKER_NAME: String = "adit.saitama.ads"

        private const val DEVICE_KEY = "device"
        private const val VERSIONS_KEY = "versions"
        private const val SAITAMA_CLIENT_VERSION_KEY = "saitamaClient"
        private const val SAITAMA_CATALOG_VERSION_KEY = "saitamaCatalog"

        private val FIXED_TRACKER_CONTEXT_DATA =
            mapOf(
                DEVICE_KEY to "apa",
                VERSIONS_KEY to
                        mapOf(
                            SAITAMA_CLIENT_VERSION_KEY to "3.0.44",
                            SAITAMA_CATALOG_VERSION_KEY to 6
                        )
            )
    }
}
