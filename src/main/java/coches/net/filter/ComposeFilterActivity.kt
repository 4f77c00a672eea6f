/*
 * Hosts the Compose search filter screen around a Koin-provided view model, which takes the
 * fromHome extra, or an empty string, as its parameter. onCreate registers the view model as a
 * lifecycle observer and collects its navigation events while the activity is started. It also
 * renders the view model's state: a spinner while loading, otherwise a navigation host that starts
 * at "filters" and whose graph FilterNavHostBuilder builds from the form.
 */
package coches.net.filter

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.compose.material.CircularProgressIndicator
import util.optionalStringExtra
import app.filter.actions.FilterNavHostBuilder
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.filter.ui3.SearchFormViewModel
import motor.theme.AppTheme

class ComposeFilterActivity : androidx.appcompat.app.AppCompatActivity() {

    private val fromHome by optionalStringExtra("fromHome")

    /** The parameter of the view model: where the filter was opened from. */
    val filterId: String get() = fromHome.orEmpty()

    val viewModel by viewModel<SearchFormViewModel>(
        parameters = { parametersOf(fromHome.orEmpty()) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the activity drops below STARTED and
            // collects again on the next start, so navigation events are not acted on in the
            // background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(NavigationEventCollector(this@ComposeFilterActivity))
            }
        }
        setContent {
            val state by viewModel.state.collectAsState()
            // Binding state to s lets the branches smart-cast it; each new state recomposes into
            // the matching screen.
            when (val s = state) {
                is FormState.LoadingState -> LoadingScreen()
                is FormState.SearchForm -> SearchFormScreen(s)
            }
        }
    }

    @Composable
    fun LoadingScreen() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background, RectangleShape)
                .pointerInput(Unit) { LoadingScreenCoroutine(this).run() }
        ) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }

    @Composable
    fun SearchFormScreen(filtersState: FormState.SearchForm) {
        // Remembered across recompositions of the form, but created anew whenever this screen
        // re-enters composition, for example after a loading state.
        val navController = rememberNavController()
        AppTheme {
            NavHost(
                navController = navController,
                startDestination = "filters",
                builder = {
                    FilterNavHostBuilder(filtersState, this@ComposeFilterActivity, navController, 0).invoke(this)
                }
            )
        }
    }
}
