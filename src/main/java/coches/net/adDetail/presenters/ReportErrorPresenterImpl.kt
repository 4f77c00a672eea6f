/*
 * Drives the report-an-error screen for one ad. On each lifecycle start it loads the reporting
 * options through an Rx source that is observed on the given scheduler, then hands the view either
 * the options or an error. When the user picks an option, it sends a report request from a
 * main-thread coroutine. Rx subscriptions sit in a composite that is cleared on stop, while the
 * coroutine scope lives until destroy, so loads and sends are bound to different lifecycle spans.
 */
package coches.net.adDetail.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import domain.LoadReportingOptionsInteractor
import domain.SendReportInteractor
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import model.MoreVehiclesState
import model.ReportRequest
import result.onError
import result.onSuccess

class ReportErrorPresenterImpl(
    private val adId: String,
    private val ui: ReportErrorPresenter.ReportErrorView,
    private val loadReportingOptionsInteractor: LoadReportingOptionsInteractor,
    private val sendReportInteractor: SendReportInteractor,
    private val main: Scheduler
) : DefaultLifecycleObserver, ReportErrorPresenter {

    private val disposables = CompositeDisposable()
    private val scope = MainScope()

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        // Each start subscribes anew, so a start that follows a stop reloads the options, since
        // the earlier load was cleared on stop.
        disposables += loadReportingOptionsInteractor(adId)
            .observeOn(main)
            .subscribeBy(
                onError = { ui.showError() },
                onSuccess = { ui.showReportOptions(it) }
            )
    }

    override fun onStop(owner: LifecycleOwner) {
        // Dropping the load here keeps its result from reaching the view after stop. A report
        // still being sent goes on; the scope is cancelled only at destroy, as a start after a stop
        // cannot make it again.
        disposables.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        scope.cancel()
    }

    /**
     * Each call launches its own send, so several picks send several reports, and the view
     * callbacks run inside that coroutine.
     */
    override fun setSelectedReportOption(option: MoreVehiclesState, text: String?) {
        scope.launch {
            val result = sendReportInteractor(ReportRequest(adId, option, text))
            result.onSuccess { ui.showReportSent() }
            result.onError { ui.showError() }
        }
    }
}
