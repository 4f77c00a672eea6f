/*
 * Shows a dealer's last-call offer and a form for sending the dealer the user's contact details.
 * newInstance packs the ad id, title, message, make and model into the arguments. The view model
 * is built from the ad id, and onCreateView reads the remaining arguments to render the sheet in
 * Compose. LastCallForm observes the view model's state: it shows fields prefilled from the
 * signed-in user, then swaps them for a spinner or a result text once the form is sent.
 */
package lastcall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.fenlelia.motor.features.addetail.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.lastcall.LastCallState
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The last call a dealer offers on an ad: its title and message, for the ad's make and model, and
 * the form that sends the dealer how to reach the user (name, e-mail, phone).
 */
class LastCallBottomSheet : BottomSheetDialogFragment() {

    /**
     * The delegate is lazy and passes the ad id as a Koin parameter. requireArguments throws if
     * the sheet was created without arguments, as newInstance would set them.
     */
    private val viewModel: LastCallViewModel by viewModel { parametersOf(requireArguments().getString(ARG_AD_ID)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val args = requireArguments()
            // Null parts are dropped before joining: make "Seat" with a null model gives "Seat".
            // Both null give an empty string, which hides the subtitle below.
            val vehicle = listOfNotNull(args.getString(ARG_MAKE), args.getString(ARG_MODEL)).joinToString(" ")
            setContent {
                AppTheme {
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        // A missing title or message shows as empty text rather than failing.
                        Text(args.getString(ARG_TITLE).orEmpty(), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
                        if (vehicle.isNotEmpty()) {
                            Text(vehicle, style = AppTheme.typography.subtitle, color = AppTheme.colors.textSecondary)
                        }
                        Text(args.getString(ARG_MESSAGE).orEmpty(), Modifier.padding(top = 8.dp), style = AppTheme.typography.body, color = AppTheme.colors.textBody)
                        LastCallForm(viewModel)
                        // Closing dismisses the sheet without sending anything.
                        TextButton(onClick = { dismiss() }, modifier = Modifier.padding(top = 8.dp)) {
                            Text(stringResource(R.string.last_call_close))
                        }
                    }
                }
            }
        }

    companion object {
        private const val ARG_AD_ID = "adId"
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_MAKE = "make"
        private const val ARG_MODEL = "model"

        /**
         * Make and model may be null and are stored as null. The keys are the ARG_ constants read
         * back in onCreateView and by the view model delegate.
         */
        fun newInstance(adId: String, title: String, message: String, makeName: String?, modelName: String?): LastCallBottomSheet =
            LastCallBottomSheet().apply {
                arguments = bundleOf(ARG_AD_ID to adId, ARG_TITLE to title, ARG_MESSAGE to message, ARG_MAKE to makeName, ARG_MODEL to modelName)
            }
    }
}

@Composable
private fun LastCallForm(viewModel: LastCallViewModel) {
    // collectAsState recomposes the form each time the view model emits a new state.
    val state by viewModel.state.collectAsState()
    val user = viewModel.user
    // rememberSaveable keeps typed text across recompositions and configuration changes, so the
    // prefill is computed only once. Name and last name are joined with a space, with null parts
    // dropped. With nobody signed in, all three fields start empty.
    var name by rememberSaveable { mutableStateOf(listOfNotNull(user?.name, user?.lastName).joinToString(" ")) }
    var email by rememberSaveable { mutableStateOf(user?.email.orEmpty()) }
    var phone by rememberSaveable { mutableStateOf(user?.phone.orEmpty()) }
    // Any state not matched above, such as the initial empty one or an error, shows the form again
    // with the values already typed, so the user can retry.
    when (state) {
        is LastCallState.LastCallStateSuccess -> LastCallText(stringResource(R.string.last_call_sent))
        is LastCallState.LastCallStateNotFound -> LastCallText(stringResource(R.string.last_call_not_found))
        is LastCallState.LastCallStateUnauthorized -> LastCallText(stringResource(R.string.last_call_unauthorized))
        is LastCallState.LastCallStateLoading -> CircularProgressIndicator(Modifier.padding(top = 16.dp))
        else -> Column(Modifier.fillMaxWidth().padding(top = 8.dp)) {
            OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.last_call_name)) }, singleLine = true)
            OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.last_call_email)) }, singleLine = true)
            OutlinedTextField(phone, { phone = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.last_call_phone)) }, singleLine = true)
            // The error text sits above the send button while the fields stay editable.
            if (state is LastCallState.LastCallStateError) LastCallText(stringResource(R.string.last_call_error))
            // Send is enabled only when all three fields are non-blank. Values are trimmed before
            // sending, so " Ana " is sent as "Ana".
            Button(
                onClick = { viewModel.send(name.trim(), email.trim(), phone.trim()) },
                enabled = name.isNotBlank() && email.isNotBlank() && phone.isNotBlank(),
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            ) { Text(stringResource(R.string.last_call_send)) }
        }
    }
}

/**
 * Gives result and error messages one shared text style and top padding.
 */
@Composable
private fun LastCallText(text: String) {
    Text(text, Modifier.padding(top = 8.dp), style = AppTheme.typography.body, color = AppTheme.colors.textBody)
}
