package coches.net.stock.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import dealer.DealerInfo
import motos.net.R
import professionalview.ProfessionalStockSchedulerView
import usecase.GetDealerInfoUseCase

internal class ProfessionalStockSchedulerPresenter(
    private val contractId: String,
    private val view: ProfessionalStockSchedulerView,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // Loads the dealer info and renders each mapped state.
        disposables.add(
            getDealerInfoUseCase.execute(contractId).map(ScheduleStateMapper)
                .startWith(ScheduleState.Empty)
                .distinctUntilChanged()
                .observeOn(main)
                .onErrorReturnItem(ScheduleState.Loading)
                .subscribe(view::render, SchedulerErrorRethrower, Functions.EMPTY_ACTION)
        )
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    /**
     * Builds one row per schedule entry, keeping the entries' order. A null or empty schedule list
     * yields Empty, never a Loaded with no rows.
     */
    private object ScheduleStateMapper : Function<DealerInfo, ScheduleState> {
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
    private object SchedulerErrorRethrower : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            throw it
        }
    }
}
