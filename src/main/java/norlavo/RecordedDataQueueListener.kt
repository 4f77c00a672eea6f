/*
 * Mirrors recording start and stop onto the current queue item when one exists. Start increments
 * one of its fields and stop decrements it. Stop also posts a new queue task to the handler, even
 * when there is no item.
 */
package norlavo

import queue.RecordedDataQueueRefs
import queue.RecordedDataQueueTask
import recording.RecordingCallback

internal class RecordedDataQueueListener(
    private val recordedDataQueueRefs: RecordedDataQueueRefs,
) : RecordingCallback {

    override fun onRecordingStarted() {
        recordedDataQueueRefs.dataQueueItem?.f?.incrementAndGet()
    }

    override fun onRecordingStopped() {
        recordedDataQueueRefs.dataQueueItem?.f?.decrementAndGet()
        recordedDataQueueRefs.handler.post(RecordedDataQueueTask(recordedDataQueueRefs))
    }
}
