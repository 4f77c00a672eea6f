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
import app.modelsearch.ModelSearchViewModel
import app.ui.composable.ModelSearchAction as FragmentViewAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import modeldetail.ModelDetailViewModel
import motor.theme.AppTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * makeId and modelId start at "0", meaning not chosen. ClickAction refuses to open the detail
 * until both differ from "0".
 */
class ModelSearchSheet : BottomSheetDialogFragment() {
    var makeId: String = "0"
    var modelId: String = "0"

    /**
     * Registering in a property initializer runs at construction, before the fragment is created,
     * as the Activity Result API requires. The handlers take Any, and this contract delivers
     * ActivityResult, so the cast holds.
     */
    @Suppress("UNCHECKED_CAST")
    val makeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MakeResultHandler(this) as ActivityResultCallback<ActivityResult>,
        )

    /**
     * Method 0 writes the picked model into modelId and hands its value to the view model.
     */
    @Suppress("UNCHECKED_CAST")
    val modelLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this, 0) as ActivityResultCallback<ActivityResult>,
        )

    val viewModel: ModelDetailViewModel by viewModel()

    val tracker: ModelSearchViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Each new state from the view model recomposes this content.
                val uiState = viewModel.state.collectAsState()
                AppTheme {
                    when (uiState.value.status) {
                        ModelDetailViewModel.Status.Loaded -> {
                            val composeView = this@apply
                            val sheet = this@ModelSearchSheet
                            SearchSheetContent(
                                makeName = uiState.value.make,
                                modelName = uiState.value.model,
                                sheetType = remember(composeView, sheet) {
                                    ComposeViewAction(1, composeView, sheet)
                                },
                                modelSearch = remember(sheet, composeView) {
                                    FragmentViewAction(1, sheet, composeView)
                                },
                                searchButton = remember(sheet, uiState, composeView) {
                                    // ClickAction receives the State holder, not a snapshot. It
                                    // therefore reads the current make and model at click time.
                                    ClickAction(sheet, composeView, uiState, 0)
                                },
                            )
                        }
                        else -> TODO()
                    }
                }
            }
        }
    }
}
