/*
 * Loads dealer info once at creation and turns its weekly schedules into seven display lines,
 * Monday to Sunday, which are set on the view after a Loading state. Each day shows its first one
 * or two slots, formatted and joined, in the primary color, or "Cerrado" in the accent color when
 * it has no slots. Missing schedules or a load failure give Empty, and onDestroy disposes the
 * subscription.
 */
package coches.net.stock.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import app.listing.SchedulerLine
import dealer.DealerInfo
import motos.net.R
import presentation.ProfessionalStockSchedulerView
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
            getDealerInfoUseCase.execute(contractId).map(SchedulerStateMapper)
                .onErrorReturnItem(SchedulerState.Empty)
                .toObservable()
                .observeOn(main)
                .startWithItem(SchedulerState.Loading)
                .subscribe(view::setState, SchedulerErrorRethrower, Functions.EMPTY_ACTION)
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

    private object SchedulerStateMapper : Function<DealerInfo, SchedulerState> {
        override fun apply(dealerInfo: DealerInfo): SchedulerState {
            // A null schedules object makes this null; otherwise the list always holds seven
            // entries. So isNullOrEmpty below is true only when schedules is null.
            val schedules = dealerInfo.schedules?.run { listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday) }
            return if (schedules.isNullOrEmpty()) {
                SchedulerState.Empty
            } else {
                SchedulerState.Loaded(
                    schedules = schedules.map { dealerSchedule ->
                        if (dealerSchedule.isNotEmpty()) {
                            // A day with one slot shows it alone. With two or more slots, only the
                            // first two are shown, separated by three spaces, so a third slot
                            // never appears.
                            if (dealerSchedule.count() == 1) {
                                SchedulerLine(
                                    ScheduleFormatter.format(dealerSchedule[0]),
                                    R.color.uikit_rebrand_primary
                                )
                            } else {
                                SchedulerLine(
                                    ScheduleFormatter.format(dealerSchedule[0]) + "   " + ScheduleFormatter.format(dealerSchedule[1]),
                                    R.color.uikit_rebrand_primary
                                )
                            }
                        } else {
                            // A day with no slots is shown with this fixed text and the accent
                            // color instead of the primary one.
                            SchedulerLine("Cerrado", R.color.uikit_rebrand_accent)
                        }
                    }
                )
            }
        }
    }

    private object SchedulerErrorRethrower : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // Thrown errors reaching the subscriber propagate from here; load failures do not, as
            // they were already mapped to Empty.
            throw error
        }
    }
}
