package com.fenlelia.spain.impressiontracker

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import impressions.ListItemImpressionTracker
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

/**
 * LifecycleObserver that sends the impressions to the provided [ListItemImpressionTracker] and releases any tracker resources upon pausing the linked [Lifecycle]
 * @param tracker - the [ListItemImpressionTracker] to send the impressions to and release the resources after Lifecycle pauses
 */
class ListItemImpressionTrackerLifecycleObserver(
    private val tracker: ListItemImpressionTracker<Any>
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // Each resume makes a new subscription, so distinct starts with no keys and items tracked
        // before a pause can be tracked again.
        val disposable = tracker.itemVisibilityDispatcher.observeVisibleRange()
            .flatMap { Observable.fromIterable(it.asIterable()) }
            .map { position -> position to tracker.dataFromPosition(position) }
            .filter { it.second != null }
            .distinct { it.second!!.distinctImpressionKey() }
            .map {
                // The filter above drops positions with no data, so the second value is non-null
                // here.
                ItemImpression<Any>(
                    adapterPosition = it.first,
                    transformedPosition = tracker.positionTransformation(it.first),
                    item = it.second!!.impressionItem()
                )
            }
            .subscribeBy(
                onError = { tracker.handleError(it) },
                onNext = { tracker.trackImpression(it) }
            )
        // onPause clears this composite rather than disposing it, so it still accepts the
        // subscription from the next resume.
        tracker.disposables += disposable
    }

    override fun onPause(owner: LifecycleOwner) {
        tracker.stopTracking()

        // dispose the visibility subscriptions and forget the tracked items
        tracker.disposables.clear()
        tracker.trackedImpressions.clear()
    }
}
