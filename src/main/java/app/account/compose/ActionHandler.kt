/*
 * Dispatches one callback value to one of ten handlers picked by the id fixed at construction, and
 * each branch casts the shared target and the value to the types it needs. The branches report
 * errors, start map station selection, apply filter tags, publish loaded list items, post task
 * results, forward text or flag events, and open the ad detail pager. A target or value of the
 * wrong type for the id fails with ClassCastException only when the handler is invoked.
 */
package app.account.compose

import android.content.Intent

import androidx.lifecycle.viewModelScope

import app.filter.FilterTag
import app.filter.tracking.FilterTagEvent
import app.list.ListUiState
import app.list.ListViewModel
import app.list.tracking.ListEvent
import app.loading.LoadingPresenter
import station.Station
import app.products.ProductsPresenter
import app.products.errors.ProductsException
import app.search.SearchContext
import app.tasks.TaskResult
import app.tasks.callbacks.ResultTask
import app.tasks.runner.TaskRunner
import app.tracking.events.ErrorEvent
import app.tracking.events.ErrorType

import coches.net.filter.ComposeFilterActivity
import coches.net.filter.FilterUiState
import coches.net.savedsearches.views.AlertMatchesAdDetailPagerActivity
import coches.net.savedsearches.views.AlertMatchesFragment

import com.fenlelia.motor.mobilityServices.ui.map.MapFragment
import com.fenlelia.motor.mobilityServices.ui.map.StationSelection

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each branch yields Unit except id 5, which returns its call's result; every id above 8 lands in
 * the ad detail branch.
 */
class ActionHandler(@JvmField val target: Any, @JvmField val id: Int) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        return when (id) {
            0 -> {
                // The cast only checks the type; the flag's value is ignored and the callback
                // always runs.
                value as Boolean
                (target as () -> Any?).invoke()
                Unit
            }
            1 -> {
                val error = value as Throwable
                error.printStackTrace()
                val presenter = target as LoadingPresenter
                presenter.view.showError()
                presenter.tracker.eventTracker.track(ErrorEvent(ErrorType.NETWORK))
                Unit
            }
            2 -> {
                val station = value as Station
                val viewModel = (target as MapFragment).viewModel
                // Launching in viewModelScope cancels the selection work once the view model is
                // cleared.
                viewModel.viewModelScope.launch(block = StationSelection(viewModel, station, null))
                Unit
            }
            3 -> {
                val tag = value as FilterTag
                val viewModel = (target as ComposeFilterActivity).viewModel
                viewModel.tracker.eventTracker.track(FilterTagEvent(tag))
                val current = viewModel.uiState.value
                // Tags are tracked in any state but applied only to Content; update may rerun its
                // lambda after a concurrent change, so the check repeats there and other states
                // are returned unchanged.
                if (current is FilterUiState.Content) {
                    viewModel.uiState.update { state ->
                        if (state is FilterUiState.Content) tag.transform(state) else state
                    }
                }
                Unit
            }
            4 -> {
                val text = value as String
                (target as (String) -> Any?).invoke(text)
                Unit
            }
            5 -> {
                val values = value as List<*>
                // The list needs at least three Numbers, else IndexOutOfBoundsException; extra
                // elements are ignored. For [1, 2, 3] the call receives 3f, 1f, 2f.
                val first = (values[0] as Number).toFloat()
                val second = (values[1] as Number).toFloat()
                val third = (values[2] as Number).toFloat()
                Qp.y_2(target as F.C_2, third, first, second)
            }
            6 -> {
                val items = value as List<Any?>
                val viewModel = target as ListViewModel
                // update may run this lambda again if the state changes concurrently, so the
                // event is tracked once after it.
                viewModel.uiState.update {
                    ListUiState.Loaded(items)
                }
                viewModel.eventTracker.track(ListEvent.LOADED)
                Unit
            }
            7 -> {
                val result = value as TaskResult
                (target as TaskRunner).post(ResultTask(result, 3))
                Unit
            }
            8 -> {
                val error = value as Throwable
                Jt.a_2.a.c(error, "Loading products error")
                val presenter = target as ProductsPresenter
                // NoProducts shows the empty state; other ProductsException subtypes are only
                // passed on, with no view change; any other Throwable shows the error view if a
                // view is attached.
                if (error is ProductsException) {
                    if (error is ProductsException.NoProducts) {
                        presenter.showEmpty()
                    } else {
                        Jt.a_2.a.e(error)
                    }
                } else {
                    presenter.view?.showError()
                }
                Unit
            }
            else -> {
                val text = value as String
                val adId = text.toInt()
                val fragment = target as AlertMatchesFragment
                val position = fragment.pager.currentPosition()
                val viewModel = fragment.viewModel
                // Throws NoSuchElementException if no loaded ad has this id, and adIds!! throws
                // when the matching ad has none.
                val ad = viewModel.ads.first { it.id == text.toInt() }
                val searchContext = SearchContext(ad.adIds!!)
                val activity = fragment.activity
                // A detached fragment has no activity, so the tap is dropped.
                if (activity != null) {
                    val intent = Intent(activity, AlertMatchesAdDetailPagerActivity::class.java)
                        .putExtra("extra:alertId", fragment.idAlarm)
                        .putExtra("extra:adId", adId)
                        .putExtra("extra:gallery_position", position)
                        .putExtra("extra:search_context", searchContext)
                    activity.startActivityForResult(intent, 103, null)
                }
                Unit
            }
        }
    }
}
