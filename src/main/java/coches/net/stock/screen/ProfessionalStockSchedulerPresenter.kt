package coches.net.stock.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dd0.p_2
import dealer.DealerInfo
import id0.a_2
import motos.net.R
import professionalview.ProfessionalStockSchedulerView
import usecase.GetDealerInfoUseCase

internal class ProfessionalStockSchedulerPresenter(
    private val contractId: String,
    private val view: ProfessionalStockSchedulerView,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val main: p_2
) : DefaultLifecycleObserver {

    private val disposables = ed0.b_2()

    override fun onCreate(owner: LifecycleOwner) {
        // Loads the dealer info and renders each mapped state.
        disposables.b(
            qd0.q_2(getDealerInfoUseCase.execute(contractId), ScheduleStateMapper)
                .i(ScheduleState.Empty)
                .n()
                .s(main)
                .u(ScheduleState.Loading)
                .v(view::render, SchedulerErrorRethrower, a_2.c)
        )
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.d()
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    /**
     * Builds one row per schedule entry, keeping the entries' order. A null or empty schedule list
     * yields Empty, never a Loaded with no rows.
     */
    private object ScheduleStateMapper : gd0.h_2<DealerInfo, ScheduleState> {
        override fun apply(dealerInfo: DealerInfo): ScheduleState {
            val schedules = dealerInfo.schedules
            return if (schedules.isNullOrEmpty()) {
                ScheduleState.Empty
            } else {
                ScheduleState.Loaded(
                    rows = schedules.map { dealerSchedule ->
                        if (dealerSchedule.slots.isNotEmpty()) {
                            // At most two slots are shown. With three slots, only the first two
                            // are joined by three spaces and the third is dropped.
                            if (dealerSchedule.slots.count() == 1) {
                                ScheduleState.Row(
                                    row = ScheduleFormatter.format(dealerSchedule.slots[0]),
                                    color = R.color.uikit_rebrand_primary
                                )
                            } else {
                                ScheduleState.Row(
                                    row = ScheduleFormatter.format(dealerSchedule.slots[0]) + "   " + ScheduleFormatter.format(dealerSchedule.slots[1]),
                                    color = R.color.uikit_rebrand_primary
                                )
                            }
                        } else {
                            // An entry with no slots is shown as closed, in the accent colour
                            // instead of the primary one.
                            ScheduleState.Row(row = "Cerrado", color = R.color.uikit_rebrand_accent)
                        }
                    }
                )
            }
        }
    }

    /**
     * Rethrows the received Throwable unchanged.
     */
    private object SchedulerErrorRethrower : gd0.e_2<Throwable> {
        override fun accept(it: Throwable) {
            throw it
        }
    }
}
