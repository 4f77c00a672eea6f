/*
 * Shows a Compose bottom sheet of extra actions for the ad whose id comes from the fragment
 * arguments. The view model is created with that id and observes the fragment's lifecycle. Its
 * state drives a loading indicator or the action sheet. Button clicks launch coroutines on the
 * view model's scope, and the events the view model emits are collected while the fragment is
 * started. Each event runs one of the host-supplied callbacks and then dismisses the sheet.
 */
package adlist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.button.BottomSheetContent
import components.LoadingIndicator
import app.viewbinding.argument
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import motor.theme.AppThemeLocals
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MoreActionsBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * The host sets these; a null callback is skipped, but the sheet still dismisses.
     */
    var onFirstAction: PageSelectAction? = null
    var onSecondAction: ResetFilterAction? = null
    var onThirdAction: PageLoadAction? = null

    /**
     * Koin passes adId as the construction parameter, so the arguments must already hold it when
     * viewModel is first read.
     */
    val viewModel: MoreActionsBottomSheetViewModel by viewModel {
        parametersOf(adId)
    }

    private val adId: String by argument()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the view model react to this fragment's lifecycle changes.
        lifecycle.addObserver(viewModel)

        // Collection runs only while STARTED: it is cancelled on stop and restarted on the next
        // start, so no event is handled while the fragment is stopped.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect(ActionCollector())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Every new state value triggers recomposition and an animated switch in
                // AnimatedContent below.
                val state by viewModel.state.collectAsState()

                AppThemeLocals {
                    // Animation
                    AnimatedContent(targetState = state) { currentState ->
                        renderContent(currentState)
                    }
                }
            }
        }
    }

    @Composable
    fun renderContent(currentState: BottomSheetState) {
        BottomSheetContent(
            modifier = Modifier.fillMaxWidth(1f),
            start = 0.dp,
            end = 0.dp
        ) {
            when (currentState) {

                // Loading
                BottomSheetState.Loading -> {
                    LoadingIndicator(
                        Modifier
                            .fillMaxWidth(1f)
                            .height(200.dp)
                    )
                }

                // Content
                is BottomSheetState.Content -> {

                    // Keying remember on the fragment keeps the same lambda across recompositions;
                    // each click launches a fresh coroutine on viewModelScope, whose lifetime
                    // follows the view model rather than the view.
                    val firstAction = remember(this@MoreActionsBottomSheetFragment) {
                        {
                            @Suppress("UNCHECKED_CAST")
                            viewModel.viewModelScope.launch(block = OnDiscardClickedCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
                        }
                    }
                    val secondAction = remember(this@MoreActionsBottomSheetFragment) {
                        {
                            @Suppress("UNCHECKED_CAST")
                            viewModel.viewModelScope.launch(block = OnShareClickedCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
                        }
                    }
                    val thirdAction = remember(this@MoreActionsBottomSheetFragment) {
                        {
                            @Suppress("UNCHECKED_CAST")
                            viewModel.viewModelScope.launch(block = OnPriceDropClickedCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
                        }
                    }

                    // The lambdas are passed in discard, share, price-drop order.
                    MoreActionsSheet(
                        currentState,
                        firstAction,
                        secondAction,
                        thirdAction,
                    )
                }
            }
        }
    }

    /**
     * Turns view model events into host callbacks.
     */
    inner class ActionCollector : FlowCollector<MoreActionsEvent> {
        override suspend fun emit(value: MoreActionsEvent) {
            // Trigger action
            when (value) {
                is MoreActionsEvent.ActionState -> when (value.action) {
                    // The callbacks are not matched by position: share runs onThirdAction and
                    // price drop runs onSecondAction.
                    ActionType.DiscardClicked -> onFirstAction?.invoke()
                    ActionType.ShareClicked -> onThirdAction?.invoke()
                    // Whatever the event is, dismiss() runs once the matching callback returns.
                    ActionType.PriceDropClicked -> onSecondAction?.invoke()
                }
            }
            // Close
            dismiss()
        }
    }

    companion object
}
