package impressions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Ties impression detection to the lifecycle: it listens while resumed, and on pause it flushes,
 * stops listening and forgets what was seen.
 */
class ImpressionObserver(
    private val tracker: ImpressionTracker<Any?>,
) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        // Just in case we have any pending impressions collected so far, send them out to the listeners before we
        // stop listening for changes
        tracker.flush()

        // After pausing we can safely reset the already detected impressions so we can detect them again,
        // when the observer.onResume is called
        tracker.disposables.clear()
        // Clearing after flush means no impression is handed to onImpressionsCollectedListener
        // twice.
        tracker.collectedImpressions.clear()
    }

    /**
     * Each resume adds a new subscription with its own distinct set, so items seen before the last
     * pause are reported again.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Positions with no list item are dropped before distinct, so the later `!!` calls cannot
        // throw.
        val impressions = tracker.itemVisibilityDispatcher.observeVisibleRange()
            .flatMap { Observable.fromIterable(it.asIterable()) }
            .map { position -> position to tracker.listImpressionDataSource.getListItem(position) }
            .filter { it.second != null }
            // Every item is reported only once per subscription
            .distinct { it.second!!.distinctImpressionKey() }
            .map {
                ItemImpression<Any?>(
                    adapterPosition = it.first,
                    // Apply the locally provided transformation to the adapter position
                    transformedPosition = tracker.positionTransformation(it.first),
                    item = it.second!!.impressionItem(),
                )
            }

        // Kept in disposables so onPause can end it. After onError the stream stops, and no
        // impressions arrive until the next resume.
        tracker.disposables += impressions.subscribeBy(
            onError = { error ->
                tracker.logger.error("Error on impression stream to ${tracker.javaClass.simpleName}", error)
            },
            onNext = { impression ->
                tracker.logger.debug("Impression: $impression")

                // Internal impression bookkeeping
                tracker.collectedImpressions.add(impression)
                tracker.onImpressionDetectedListener(impression)
            },
        )
    }
}
