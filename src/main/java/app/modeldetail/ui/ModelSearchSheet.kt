/*
 * Hosts a make-and-model search in a bottom sheet. The chosen ids live in makeId and modelId,
 * which both start at "0". A model result sets modelId and passes the picked name to the view
 * model. The sheet draws its search content for the Loaded status, and its search button reads
 * both ids plus the current state to open the detail screen.
 */
package app.modeldetail.ui

import actions.ComposeViewAction
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import android.widget.Toast
import app.modelsearch.ModelSearchEvent
import app.modelsearch.ModelSearchViewModel
import com.example.wdyl.R
import com.fenlelia.modelDetail.ui.ModelDetailActivity
import app.ui.composable.ModelSearchAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import modeldetail.ModelDetailViewModel
import motor.theme.AppTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ModelSearchSheet : BottomSheetDialogFragment() {
    /**
     * "0" is the unchosen value that onSearchClicked refuses; any other string counts as chosen.
     */
    var makeId: String = "0"
    var modelId: String = "0"

    /**
     * Both launchers are registered in property initializers, while the fragment is being
     * constructed, because registerForActivityResult must be called before the fragment is
     * created.
     */
    @Suppress("UNCHECKED_CAST")
    val makeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MakeResultHandler(this) as ActivityResultCallback<ActivityResult>,
        )

    /**
     * Results from this launcher go to onModelResult.
     */
    @Suppress("UNCHECKED_CAST")
    val modelLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback<ActivityResult> { onModelResult(it) },
        )

    /**
     * Resolved lazily through Koin on first access, as is tracker below.
     */
    val viewModel: ModelDetailViewModel by viewModel()

    val tracker: ModelSearchViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Collecting the flow as Compose state recomposes the sheet whenever the view
                // model emits.
                val uiState = viewModel.state.collectAsState()
                AppTheme {
                    when (uiState.value.status) {
                        ModelDetailViewModel.Status.Loaded -> {
                            val composeView = this@apply
                            val sheet = this@ModelSearchSheet
                            // Each remember keeps one action instance across recompositions while
                            // its keys stay equal. The search lambda reads uiState.value when
                            // clicked, so it gets the latest state rather than the one that was
                            // composed.
                            SearchSheetContent(
                                makeName = uiState.value.make,
                                modelName = uiState.value.model,
                                sheetType = remember(composeView, sheet) {
                                    ComposeViewAction(1, composeView, sheet)
                                },
                                modelSearch = remember(sheet, composeView) {
                                    ModelSearchAction(1, sheet, composeView)
                                },
                                searchButton = remember(sheet, uiState, composeView) {
                                    { onSearchClicked(composeView, uiState.value) }
                                },
                            )
                        }
                        else -> TODO()
                    }
                }
            }
        }
    }

    /** A model picked in the list (result code 400): its id is kept and its name shown. */
    private fun onModelResult(result: ActivityResult) {
        // Any other code leaves modelId and the view model unchanged; a missing key gives "0".
        if (result.resultCode != 400) return
        modelId = result.data?.extras?.getString("res:keyId") ?: "0"
        viewModel.onModelSelected(result.data?.extras?.getString("res:keyValue") ?: "")
    }

    /**
     * Opens the detail of the chosen make and model, tracked first, then closes the sheet; while
     * either is not chosen ("0") a toast warns instead.
     */
    private fun onSearchClicked(view: ComposeView, state: ModelDetailViewModel.State) {
        if (makeId != "0" && modelId != "0") {
            // The event takes its names from the state and its ids from the fields.
            tracker.analytics.track(ModelSearchEvent(state.make, makeId, state.model, modelId))
            val intent = Intent(view.context, ModelDetailActivity::class.java)
            intent.putExtra("ext:makeId", makeId)
            intent.putExtra("ext:modelId", modelId)
            // The intent is built on the view's context but started from the fragment's, and the
            // sheet closes only after the start call.
            requireContext().startActivity(intent, null)
            dismiss()
        } else {
            Toast.makeText(view.context, view.context.getString(R.string.warning_message_make_model_search), Toast.LENGTH_LONG).show()
        }
    }
}
