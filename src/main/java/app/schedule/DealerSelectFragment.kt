/*
 * Hosts a Compose dealer-selection screen in a Fragment, feeding it the view model's UI state and
 * passing each user action back to the view model. The view model is built with the contract id
 * argument. Its side effects are collected with the view's lifecycle owner and handed to the
 * navigator together with this fragment.
 */
package app.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.AppointmentNavigator
import app.viewbinding.argument
import app.viewbinding.collectWithLifecycle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class DealerSelectFragment : Fragment() {

	val contractIdDelegate = argument<String>(null)

	val contractId: String by contractIdDelegate

	private val navController by lazy { findNavController() }

	/**
	 * The delegate is lazy, so contractId is read from the arguments only when the view model is
	 * first created.
	 */
	val viewModel: DealerSelectViewModel by viewModel { parametersOf(contractId) }

	private val navigator: AppointmentNavigator by inject()

	override fun onCreateView(
		                         inflater: LayoutInflater,
		                         container: ViewGroup?,
		                         savedInstanceState: Bundle?,
	                         ): View {
		return ComposeView(inflater.context).apply {
			setContent {
				DealerSelectScreen(
					viewModel.uiState.collectAsState().value,
					null,
					{ viewModel.onPrimaryAction(it) },
					{ viewModel.onSecondaryAction(it) },
					{ viewModel.onPolicyAction(it) },
					{ viewModel.onBackAction(it) },
					{ viewModel.onScreenAction(it) },
					{ viewModel.onTestAction(it) },
				)
			}
		}
	}

	override fun onViewCreated(
		                          view: View,
		                          savedInstanceState: Bundle?,
	                          ) {
		super.onViewCreated(view, savedInstanceState)
		// The view model is added as a lifecycle observer, so it receives this fragment's
		// lifecycle events.
		lifecycle.addObserver(viewModel)
		collectWithLifecycle(viewModel.sideEffects, viewLifecycleOwner.lifecycleScope, viewLifecycleOwner) { navigator.handle(this, it) }
	}

	companion object

}
