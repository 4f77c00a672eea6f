/*
 * A Compose sign-up form hosted in a fragment and driven by RegisterViewModel. The form renders
 * the view model's uiState. Name and email changes go through the view model's methods, while the
 * password and the two checkboxes write straight into its state flow. The register button calls
 * the view model, and one-off screen events are collected while the view is started, to show
 * toasts or return to the login. Returning pops this fragment when the back stack has entries, and
 * otherwise asks the hosting activity to show the login form.
 */
package signupui

import account.signin.SignInMode
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.account.register.RegisterStatus
import app.account.register.RegisterViewModel
import app.account.register.ScreenEvent
import coches.net.R
import com.fenlelia.motor.account.user.UserActivity
import com.fenlelia.motor.common.webview.ui.PrivacyPolicyActivity
import com.fenlelia.motor.common.webview.ui.TOSActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The sign-up form of the sign-in screen: name, email, password, the terms and the newsletter.
 * Once the account is made, the user is told to verify it and goes back to the login.
 */
class SignUpFragment : Fragment() {

    /**
     * Koin's viewModel() ties the view model to this fragment, so it and its state outlive
     * configuration changes.
     */
    val viewModel: RegisterViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model observes the fragment's lifecycle rather than the view's, so it gets the
        // fragment's callbacks for as long as the fragment lives.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AppTheme { SignUpContent() } }
        }

    @Composable
    private fun SignUpContent() {
        val state by viewModel.uiState.collectAsState()
        // While loading, the button is disabled and shows a spinner instead of its label, so
        // register cannot be called again while a request is running.
        val loading = state.status == RegisterStatus.Loading
        Column(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.signup_title), style = MaterialTheme.typography.titleLarge)
            Field(state.name, viewModel::onNameChanged, R.string.signup_name, state.nameError, KeyboardType.Text)
            Field(state.email, viewModel::onEmailChanged, R.string.login_email, state.emailError, KeyboardType.Email)
            // Typing in the password also sets its error to 0, so a shown password error goes away
            // as soon as the user edits the field.
            Field(
                state.password,
                { password -> viewModel.state.update { it.copy(password = password, passwordError = 0) } },
                R.string.login_password, state.passwordError, KeyboardType.Password,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The box shows whatever consents the state holds, so a tick only appears once
                // this update has written the new checked value.
                Checkbox(state.consents, { valid -> viewModel.state.update { it.copy(consents = valid) } })
                Text(stringResource(R.string.social_login_terms))
            }
            Row {
                TextButton(onClick = { startActivity(Intent(requireContext(), TOSActivity::class.java)) }) {
                    Text(stringResource(R.string.social_login_terms_link))
                }
                TextButton(onClick = { startActivity(Intent(requireContext(), PrivacyPolicyActivity::class.java)) }) {
                    Text(stringResource(R.string.social_login_privacy_link))
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(state.newsletter, { valid -> viewModel.state.update { it.copy(newsletter = valid) } })
                Text(stringResource(R.string.social_login_newsletter))
            }
            Button(onClick = viewModel::register, Modifier.fillMaxWidth(), enabled = !loading) {
                if (loading) CircularProgressIndicator(Modifier.size(20.dp)) else Text(stringResource(R.string.signup_button))
            }
            TextButton(onClick = ::backToLogin) { Text(stringResource(R.string.signup_have_account)) }
        }
    }

    /**
     * A single-line outlined field. error is a string resource id where 0 means no error: a
     * non-zero id both marks the field in error and shows that text beneath it. The password
     * keyboard type also masks the input.
     */
    @Composable
    private fun Field(value: String, onValueChange: (String) -> Unit, label: Int, error: Int, type: KeyboardType) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(label)) },
            isError = error != 0,
            supportingText = { if (error != 0) Text(stringResource(error)) },
            visualTransformation = if (type == KeyboardType.Password) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
            keyboardOptions = KeyboardOptions(keyboardType = type),
            singleLine = true,
        )
    }

    /**
     * With entries on the parent's back stack, this fragment is popped. Otherwise the host
     * activity, which this cast expects to be a UserActivity, is told to show the login form.
     */
    private fun backToLogin() {
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            (activity as UserActivity).show(SignInMode.LOGIN)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are collected in the view's lifecycle scope and only while it is started. Toasts
        // and navigation therefore never run on a stopped or destroyed view, and collection starts
        // again each time the view returns to started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is ScreenEvent.Message -> Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG).show()
                        // The password manager has nothing for the user to confirm here.
                        is ScreenEvent.ResolveCredentials -> Unit
                        // Completed only shows the toast asking the user to verify the account.
                        // Going back to the login waits for a Close event.
                        ScreenEvent.Completed -> Toast.makeText(requireContext(), R.string.signup_completed, Toast.LENGTH_LONG).show()
                        ScreenEvent.Close -> backToLogin()
                    }
                }
            }
        }
    }
}
