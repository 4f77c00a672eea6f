/*
 * Hosts a Compose filter form inside a fragment, whose view is a ComposeView built on each
 * onCreateView. The view model's state flow is collected as Compose state, so every emission
 * recomposes the form inside the theme and main content scaffold. A launched effect ties the UI
 * state's history observation to this fragment and view.
 */
package adlist.ui

import coches.net.filter.compose.SearchFormViewModel as FilterViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.uistate.rememberUiState
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class ComposeFilterFragment : Fragment() {

    /**
     * Koin resolves this lazily on first access, which happens inside setContent.
     */
    private val viewModel: FilterViewModel by viewModel()

    /**
     * This is registered while the fragment is being constructed, as the Activity Result API
     * requires before the fragment is created. The returned content is ignored.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val formState by viewModel.state.collectAsState()

                val uiState = rememberUiState()
                AppTheme {
                    Content(components = MainComponents, uiState = uiState) {
                        FormComposable(formState)
                    }
                }
                // The effect restarts, and observation begins again, whenever the fragment, the
                // view or the remembered UI state changes.
                LaunchedEffect(this@ComposeFilterFragment, this@apply, uiState) {
                    uiState.observeHistory(this@apply)
                }
            }
        }
    }
}
