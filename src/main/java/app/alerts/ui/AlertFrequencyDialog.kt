/*
 * Shows a full-screen Compose dialog for picking how often an alert notifies. Its arguments carry
 * the alert id and the current frequency name, and the id is also the parameter Koin uses to
 * create the view model. Saving calls the view model, and the dialog listens to that view model's
 * events. A ShowAlertList event posts a fragment result with the alert id and closes the dialog,
 * while ShowErrorUpdateAlert shows a toast and keeps it open.
 */
package app.alerts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.alerts.AlertsMatchesAction
import coches.net.R
import coches.net.savedsearches.views.AlertChangeFrequencyViewModel
import kotlinx.coroutines.launch
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * How often an alert notifies: the current frequency is preselected; saving tells the alerts
 * screen ([RESULT_KEY]) and closes.
 */
class AlertFrequencyDialog : DialogFragment() {

    /**
     * Created lazily from the arguments, so it must not be read before newInstance has set them;
     * requireArguments throws otherwise.
     */
    private val viewModel: AlertChangeFrequencyViewModel by viewModel { parametersOf(requireArguments().getString(ARG_ALERT_ID)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // Only the exact name "DAILY" preselects daily; null or any other name, such as
            // "IMMEDIATE", gives IMMEDIATE.
            val frequency = if (requireArguments().getString(ARG_FREQUENCY) == "DAILY") FrequencyOption.DAILY else FrequencyOption.IMMEDIATE
            setContent {
                AppTheme {
                    changeFrequencyDialog(
                        frequency = frequency,
                        onCancelClicked = { dismiss() },
                        onSavedFrequencyClicked = { viewModel.changeFrequency(it) },
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collects for as long as the view lives; events sent after the view is destroyed are not
        // handled here.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is AlertsMatchesAction.ShowAlertList -> {
                        // The parent listens for RESULT_KEY on its child fragment manager and
                        // reloads its list when it arrives.
                        setFragmentResult(RESULT_KEY, bundleOf(ARG_ALERT_ID to event.alert.id))
                        dismiss()
                    }
                    AlertsMatchesAction.ShowErrorUpdateAlert ->
                        Toast.makeText(requireContext(), R.string.alerts_update_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        const val RESULT_KEY = "alert_frequency_changed"
        private const val ARG_ALERT_ID = "alertId"
        private const val ARG_FREQUENCY = "frequency"

        /** frequency is the alert's AlertFrequency name; null counts as immediate. */
        fun newInstance(alertId: String, frequency: String?) = AlertFrequencyDialog().apply {
            arguments = bundleOf(ARG_ALERT_ID to alertId, ARG_FREQUENCY to frequency)
        }
    }
}
