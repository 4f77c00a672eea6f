/*
 * add queues events from any thread. start schedules flush on one background thread, and stop ends
 * that schedule and flushes what remains on the caller's thread.
 */
package com.fenlelia.android.mushroom.infrastructure.throttle

import com.fenlelia.android.mushroom.MushroomConfiguration.Mode
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * Gathers the events and, once every interval while started, sends those gathered as one JSON
 * document to the events callback. With Mode.OFF the events are dropped.
 */
internal class ThrottleService(
    private val application: String,
    private val data: Map<String, Any>,
    private val mode: Mode,
    private val onPostEventsJson: ((String) -> Unit)?,
    private val interval: Long,
    private val intervalUnit: TimeUnit,
) {
    /**
     * Guarded by its own lock, because add runs on callers' threads while flush runs on the
     * executor's thread.
     */
    private val pending = ArrayList<JSONObject>()
    private var executor: ScheduledExecutorService? = null

    fun add(tracker: String, event: String, data: Map<String, Any>) {
        if (mode == Mode.OFF) return
        val json = JSONObject()
            .put("tracker", tracker)
            .put("event", event)
            .put("data", JSONObject(data))
            .put("timestamp", System.currentTimeMillis())
        synchronized(pending) { pending.add(json) }
    }

    @Synchronized
    fun start() {
        // A second start without a stop keeps the running schedule.
        if (executor != null) return
        executor = Executors.newSingleThreadScheduledExecutor().also {
            // The first flush comes one interval after start, and each later one comes an interval
            // after the previous one finishes.
            it.scheduleWithFixedDelay(::flush, interval, interval, intervalUnit)
        }
    }

    @Synchronized
    fun stop() {
        executor?.shutdown()
        executor = null
        // Sends what was gathered since the last flush instead of leaving it queued.
        flush()
    }

    private fun flush() {
        // Copying and clearing happen under one lock, so each event is sent once even if a
        // scheduled flush and stop's flush overlap.
        val events = synchronized(pending) { pending.toList().also { pending.clear() } }
        if (events.isEmpty()) return
        val document = JSONObject()
            .put("application", application)
            .put("data", JSONObject(data))
            .put("events", JSONArray(events))
        // With no callback the batch is dropped, since pending was already cleared.
        onPostEventsJson?.invoke(document.toString())
    }
}
