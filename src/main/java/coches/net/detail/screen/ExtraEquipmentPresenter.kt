/*
 * Loads one ad's detail when the lifecycle is created and renders its equipment groups. The view
 * gets Loading first, then NoExtraEquipment for an empty list or a failed load. Otherwise it gets
 * a list sorted by EquipmentGroupComparator, in which each group keeps its title and value and
 * gets an icon. onSeeMoreClicked only sends a tracking event, and onDestroy disposes the load.
 */
package coches.net.detail.screen

import addetail.EquipmentGroupComparator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import model.AdDetail
import model.AdEquipmentItem
import motos.net.R
import tracking.DetailEvent
import tracking.Tracker
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Scheduler

internal class ExtraEquipmentPresenter(
    private val adId: Int,
    private val view: ExtraEquipmentView,
    private val adDetailUseCase: AdDetailUseCase,
    private val tracker: Tracker,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Holds the onCreate subscription so that onDestroy can cancel it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Icons are picked by exact, case-sensitive title, so "Confort" gets the comfort icon while
     * "confort" or any unlisted title gets the generic extras icon.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Sorted equipment groups, each with the icon of its group title
        val disposable = adDetailUseCase.getAdDetail(adId.toString(), false).map { adDetail: AdDetail ->
            if (adDetail.equipments.isEmpty())
                // An ad with no equipment renders the same state as a load that failed.
                ExtraEquipmentState.NoExtraEquipment
            else
                ExtraEquipmentState.ExtraEquipmentList(
                    adDetail.equipments
                        .sortedWith(EquipmentGroupComparator())
                        .map { it: AdEquipmentItem ->
                            ExtraEquipmentState.ExtraEquipmentItemModel(
                                title = it.title,
                                iconRes = when (it.title) {
                                    "Seguridad" -> R.drawable.uikit_ic_extra_seguridad
                                    "Confort" -> R.drawable.uikit_ic_extra_confort
                                    "Multimedia y Audio" -> R.drawable.uikit_ic_extra_multimedia
                                    "Acabado Interior" -> R.drawable.uikit_ic_extra_interior
                                    "Acabado Exterior" -> R.drawable.uikit_ic_extra_exterior
                                    "Prestaciones" -> R.drawable.uikit_ic_consumption
                                    "Dimensiones" -> R.drawable.uikit_ic_size3
                                    "Ficha T\u00e9cnica" -> R.drawable.uikit_ic_traction
                                    else -> R.drawable.uikit_ic_extra_otros

                                },
                                value = it.value
                            )
                        }
                )
        }
            .onErrorReturnItem(ExtraEquipmentState.NoExtraEquipment)
            .toObservable()
            .observeOn(main)
            .startWithItem(ExtraEquipmentState.Loading)
            .subscribe({ view.render(it) }, { throw it }, Functions.EMPTY_ACTION)
        // Added so that a load still running when the owner is destroyed gets cancelled.
        disposables.add(disposable)
    }

    /** The user opened the whole equipment list. */
    fun onSeeMoreClicked() = tracker.track(DetailEvent("Extra Equipment Opened", mapOf("ad_id" to adId.toString())))

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        // After this call, the composite also disposes any subscription added later.
        disposables.dispose()
    }
}
