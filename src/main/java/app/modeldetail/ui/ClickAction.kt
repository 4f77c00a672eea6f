/*
 * Serves as a no-argument click callback whose three held objects mean different things for each
 * method. Method 0 either opens the model detail screen for the sheet's chosen make and model or
 * shows a warning toast. Method 1 applies a search filter and tracks an alert event. Method 2
 * sends a feature-flag event to the presenter and starts a sheet coroutine. Any other value resets
 * three Compose states. Each branch casts the held objects, so they must match the types that
 * method expects.
 */
package app.modeldetail.ui

import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import adlist.ui.ComposeFilterFragment
import app.events.FlagDisabled
import app.events.FlagEnabled
import app.form.model.SearchFilter
import app.form.model.VehicleType
import app.modelsearch.ModelSearchEvent
import app.notifications.ActivatingNotificationsButtonClicked
import app.notifications.AlertOrigin
import coches.net.accountAdList.SellMethodSelectorActivity
import coches.net.accountAdList.SellMethodSelectorCoroutine
import com.fenlelia.modelDetail.ui.ModelDetailActivity
import com.example.wdyl.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import material.SheetState
import modeldetail.ModelDetailViewModel

class ClickAction(
    private val owner: Any,
    private val embedded: Any,
    private val visibility: Any,
    private val method: Int,
) : () -> Unit {

    /**
     * Maps its named states onto the matching primary slots and fixes method 3, which falls into
     * the reset branch.
     */
    constructor(
        visibility: MutableState<String>,
        owner: MutableState<Boolean>,
        embedded: MutableState<Boolean>,
    ) : this(owner, embedded, visibility, 3)

    override fun invoke() {
        when (method) {
            0 -> { // search button: opens the detail of the chosen make and model
                val fragment = owner as ModelSearchSheet
                val state = embedded as ComposeView
                // "0" marks an unchosen make or model, and both must be set before searching.
                if (fragment.makeId != "0" && fragment.modelId != "0") {
                    val tracker = fragment.tracker
                    val makeId = fragment.makeId
                    val stateHolder = visibility as MutableState<ModelDetailViewModel.State>
                    val modelBrand = stateHolder.value.make
                    val modelId = fragment.modelId
                    val modelName = stateHolder.value.model
                    tracker.analytics.track(ModelSearchEvent(modelBrand, makeId, modelName, modelId))
                    val context = fragment.requireContext()
                    val intentCtx = state.context
                    // The intent is built on the ComposeView's context but started from the
                    // fragment's, and the sheet is dismissed only after the start call.
                    val intent = Intent(intentCtx, ModelDetailActivity::class.java)
                    intent.putExtra("ext:makeId", fragment.makeId)
                    intent.putExtra("ext:modelId", fragment.modelId)
                    context.startActivity(intent, null)
                    fragment.dismiss()
                } else {
                    val errorMessage = state.context.getString(
                        R.string.warning_message_make_model_search
                    )
                    Toast.makeText(state.context, errorMessage, Toast.LENGTH_LONG).show()
                }
            }
            1 -> {
                val fragment = owner as ComposeFilterFragment
                val searchFilter = embedded as SearchFilter
                val vehicleType = visibility as VehicleType
                // The filter is applied before the event is tracked.
                fragment.viewModel.applyFilter(searchFilter, vehicleType, true)
                val tracker = fragment.viewModel.recentSearchTracker
                tracker.analytics.track(
                    ActivatingNotificationsButtonClicked(true, AlertOrigin.CREATE_ALERT_FROM_LAST_SEARCHES)
                )
            }
            2 -> {
                val activity = owner as SellMethodSelectorActivity
                val featureFlag = activity.featureFlag
                // The flag is read on every click, so each click sends the event that matches its
                // current value.
                if (featureFlag.featureFlagRunner.isEnabled(featureFlag)) {
                    activity.presenter.events.send(FlagEnabled)
                } else {
                    activity.presenter.events.send(FlagDisabled)
                }
                // The coroutine is launched after the event is sent, whichever event that was.
                val state = visibility as SheetState
                (embedded as CoroutineScope).launch(
                    block = SellMethodSelectorCoroutine(state, null) as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                // Clears the text to an empty string and sets both flags to false.
                val visibilityState = visibility as MutableState<String>
                visibilityState.value = ""
                val tracker = owner as MutableState<Boolean>
                tracker.value = false
                val helper = embedded as MutableState<Boolean>
                helper.value = false
            }
        }
    }
}
