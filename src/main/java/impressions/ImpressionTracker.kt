/*
 * Holds a list's impression collaborators plus the state ImpressionObserver shares with it: the
 * buffer of detected impressions and the live subscriptions. On resume the observer appends each
 * new impression to the buffer; on pause it calls flush and then clears both.
 */
package impressions

import io.reactivex.rxjava3.disposables.CompositeDisposable

import visibility.ListImpressionDataSource
import visibility.ItemVisibilityDispatcher

class ImpressionTracker<T>(
    internal val listImpressionDataSource: ListImpressionDataSource,
    internal val itemVisibilityDispatcher: ItemVisibilityDispatcher,
    internal val logger: ImpressionLogger,
    internal val positionTransformation: (Int) -> Int,
    internal val onImpressionDetectedListener: (ItemImpression<T>) -> Unit,
    internal val onImpressionsCollectedListener: (List<ItemImpression<T>>) -> Unit,
) {

    internal val collectedImpressions = ArrayList<ItemImpression<T>>()
    internal val disposables = CompositeDisposable()

    internal fun flush() {
        logger.debug("Flushing ${collectedImpressions.size} collected impressions")

        if (collectedImpressions.isNotEmpty()) {
            // toList hands the listener a copy, so clearing the buffer next does not empty the
            // list it received.
            onImpressionsCollectedListener.invoke(collectedImpressions.toList())
            collectedImpressions.clear()
        }
    }
}
