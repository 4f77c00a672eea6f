package com.fenlelia.android.mushroom.domain.event

import com.fenlelia.android.mushroom.Tracker
import com.fenlelia.android.mushroom.infrastructure.throttle.ThrottleService

/**
 * A named tracker: each event is sent with the tracker's data, and the event's own data wins on
 * the same key.
 */
internal class EventTracker(
    private val name: String,
    private val data: Map<String, Any>,
    private val throttleService: ThrottleService,
) : Tracker {

    override fun emit(event: String, data: Map<String, Any>) {
        throttleService.add(name, event, this.data + data)
    }
}
