/*
 * Loads the ad's detail and renders its equipment, sorted by StandardEquipmentSorter and cut down
 * to an icon and a name per item. onCreate passes the lookup through StandardEquipmentMapper,
 * replaces any failure with the empty state, moves delivery to main and emits the unwrapped state
 * first. onDestroy disposes the subscription.
 */
package coches.net.detail.screen

import detailview.StandardEquipmentSorter
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import tracking.Tracker
import model.AdDetail
import model.EquipmentItem
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Scheduler

class StandardEquipmentPresenter(
    private val adId: Int,
    private val view: StandardEquipmentView,
    private val adDetailUseCase: AdDetailUseCase,
    private val tracker: Tracker,
    private val main: Scheduler,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // adId is converted to its decimal string for the lookup. Because startWithItem comes
        // after observeOn, StandardEquipmentUnwrapped is emitted synchronously on the calling
        // thread, before the result arrives on main.
        val subscription = adDetailUseCase.getAdDetail(adId.toString(), false).map(StandardEquipmentMapper)
            .onErrorReturnItem(StandardEquipmentState.StandardEquipmentEmpty)
            .toObservable()
            .observeOn(main)
            .startWithItem(StandardEquipmentState.StandardEquipmentUnwrapped)
            .subscribe(
                { view.render(it) },
                { throw it },
                Functions.EMPTY_ACTION,
            )
        disposables.add(subscription)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    private object StandardEquipmentMapper : Function<AdDetail, StandardEquipmentState> {
        override fun apply(adDetail: AdDetail): StandardEquipmentState {
            // equipment is read as a non-null list. An empty one gives the empty state rather than
            // a loaded state with no items.
            if (adDetail.equipment.isEmpty()) {
                return StandardEquipmentState.StandardEquipmentEmpty
            }
            // sortedWith returns a new list and leaves adDetail.equipment unchanged; only icon and
            // name survive the mapping.
            val iterable = adDetail.equipment.sortedWith(StandardEquipmentSorter())
                .map { item: EquipmentItem ->
                    StandardEquipmentState.StandardEquipmentItem(
                        icon = item.icon,
                        name = item.name,
                    )
                }
            return StandardEquipmentState.StandardEquipmentLoaded(iterable)
        }
    }
}
