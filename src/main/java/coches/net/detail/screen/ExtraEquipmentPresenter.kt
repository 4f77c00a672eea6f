package coches.net.detail.screen

import addetail.EquipmentGroupComparator
import addetail.ExtraEquipmentView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import model.AdDetail
import model.AdEquipmentItem
import motos.net.R
import tracking.Tracker
import usecase.AdDetailUseCase

/**
 * Turns the ad's equipment groups into items with an icon; each title and value is passed through
 * unchanged.
 */
internal class ExtraEquipmentPresenter(
    private val adId: Int,
    private val view: ExtraEquipmentView,
    private val adDetailUseCase: AdDetailUseCase,
    private val tracker: Tracker,
    private val main: dd0.p_2
) : DefaultLifecycleObserver {

    private val disposables = ed0.b_2()

    /**
     * Groups are sorted by EquipmentGroupComparator before mapping, so the rendered list follows
     * that order. Icons are picked by exact, case-sensitive match on the title; any other title,
     * including a case or spelling variant, gets the generic "otros" icon. An error reaching the
     * second handler is rethrown.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Sorted equipment groups, each with the icon of its group title
        val disposable = qd0.q_2(adDetailUseCase.getAdDetail(adId.toString(), false)) { adDetail: AdDetail ->
            if (adDetail.equipments.isEmpty())
                // An ad with no equipment items renders NoExtraEquipment, never an empty list.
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
            .i(ExtraEquipmentState.NoExtraEquipment)
            .n()
            .s(main)
            .u(ExtraEquipmentState.Loading)
            .v({ view.render(it) }, { throw it }, id0.a_2.c)
        disposables.b(disposable)
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.d()
    }
}
