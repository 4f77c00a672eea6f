package coches.net.detail.screen

import detailview.StandardEquipmentView
import detailview.StandardEquipmentSorter
import usecase.AdDetailUseCase
import tracking.Tracker
import dd0.p_2
import ed0.b_2
import addetail.AdDetail
import addetail.EquipmentItem
import gd0.h_2
import qd0.q_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class StandardEquipmentPresenter(
    private val adId: Int,
    private val view: StandardEquipmentView,
    private val adDetailUseCase: AdDetailUseCase,
    private val tracker: Tracker,
    private val main: p_2,
) : DefaultLifecycleObserver {

    private val disposables = b_2()

    override fun onCreate(owner: LifecycleOwner) {
        val s = q_2(adDetailUseCase.get(adId = adId.toString(), isLocalChange = false), StandardEquipmentMapper)
            .i(StandardEquipmentState.StandardEquipmentEmpty)
            .n()
            .s(main)
            .u(StandardEquipmentState.StandardEquipmentUnwrapped)
            .v(
                { view.render(it) },
                { throw it },
                id0.a_2.c,
            )
        disposables.b(s)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.d()
    }

    private object StandardEquipmentMapper : h_2<AdDetail, StandardEquipmentState> {
        override fun apply(adDetail: AdDetail): StandardEquipmentState {
            // An empty equipment list returns StandardEquipmentEmpty before any sorter is created.
            if (adDetail.equipment.isEmpty()) {
                return StandardEquipmentState.StandardEquipmentEmpty
            }
            // Only the icon and name of each EquipmentItem reach the state. The Loaded state keeps
            // the items in the order returned by this call.
            val iterable = ie0.d0_2.a0(StandardEquipmentSorter(), adDetail.equipment)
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
