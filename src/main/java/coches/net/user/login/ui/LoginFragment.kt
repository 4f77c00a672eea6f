/*
 * Shows a Compose login form and a password-recovery dialog, both drawn from the state flows of
 * two Koin view models. Typing and button taps go straight to LoginViewModel or
 * RecoverPasswordViewModel, which update their stateFlow, and the composables recompose from it.
 * One-time results come back on each model's eventFlow. They are collected in onViewCreated while
 * the view is started and turn into toasts, a closed dialog, or a hand-over to the hosting
 * UserActivity. The dialog's visibility is a Compose state held by the fragment and shared by the
 * buttons, the dialog and the event collector.
 */
package coches.net.user.login.ui

import account.signin.SignInMode
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import coches.net.R
import coches.net.user.recoverPassword.RecoverPasswordCertification
import coches.net.user.recoverPassword.RecoverPasswordEvent
import coches.net.user.recoverPassword.RecoverPasswordViewModel
import com.fenlelia.motor.account.user.UserActivity
import kotlinx.coroutines.launch
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The email and password login of the sign-in screen, with the password recovery. */
class LoginFragment : Fragment() {

    /**
     * Registered as a lifecycle observer of the fragment in onCreate, so it follows the fragment's
     * lifecycle, not the view's.
     */
    val viewModel: LoginViewModel by viewModel()

    val recoverPasswordViewModel: RecoverPasswordViewModel by viewModel()

    /**
     * Whether the recovery dialog is shown. Being a Compose state, setting it from a click or from
     * the event collector recomposes the content. It lives in this fragment instance and starts
     * false for each new one.
     */
    private val showRecover = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added in onCreate, before any view exists, so the view model follows the lifecycle from
        // creation on.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Both composables sit in one theme, and the dialog is composed only while showRecover
            // is true.
            setContent {
                AppTheme {
                    LoginContent()
                    if (showRecover.value) RecoverPasswordDialog()
                }
            }
        }

    @Composable
    private fun LoginContent() {
        val state by viewModel.stateFlow.collectAsState()
        // While loading, the login button is disabled and its label is swapped for a spinner, so
        // this button cannot start a second attempt while one is running.
        val loading = state.certificationState == CertificationState.Loading
        Column(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.login_title), style = MaterialTheme.typography.titleLarge)
            // An error resource of 0 means no error: the field is not marked and no supporting
            // text is shown. Any other value is shown as the message, and the password field below
            // follows the same rule.
            OutlinedTextField(
                value = state.email,
                onValueChange = viewModel::onEmailChanged,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.login_email)) },
                isError = state.emailErrorRes != 0,
                supportingText = { if (state.emailErrorRes != 0) Text(stringResource(state.emailErrorRes)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
            )
            OutlinedTextField(
                value = state.password,
                onValueChange = viewModel::onPasswordChanged,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.login_password)) },
                isError = state.passwordErrorRes != 0,
                supportingText = { if (state.passwordErrorRes != 0) Text(stringResource(state.passwordErrorRes)) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
            )
            // login is called with no arguments, and the typed values reach the view model only
            // through the onValueChange callbacks above.
            Button(onClick = viewModel::login, Modifier.fillMaxWidth(), enabled = !loading) {
                if (loading) CircularProgressIndicator(Modifier.size(20.dp)) else Text(stringResource(R.string.login_button))
            }
            // Setting showRecover recomposes the content with the recovery dialog added.
            TextButton(onClick = {
                showRecover.value = true
                // The recovery form counts as a screen of its own.
                recoverPasswordViewModel.onStart(this@LoginFragment)
            }) { Text(stringResource(R.string.login_forgot_password)) }
            // Switches the host to sign-up mode. The fragment must be hosted by UserActivity, or
            // the cast throws ClassCastException.
            TextButton(onClick = { (activity as UserActivity).show(SignInMode.SIGNUP) }) {
                Text(stringResource(R.string.login_splash_signup))
            }
        }
    }

    @Composable
    private fun RecoverPasswordDialog() {
        // The dialog's field and send button follow the recovery view model's state. errorCode is
        // a string resource id, with 0 for none, and sending is disabled while the certification
        // is Loading.
        val state by recoverPasswordViewModel.stateFlow.collectAsState()
        // Dismissing by tapping outside, pressing back or tapping the close button only hides the
        // dialog; nothing is sent to the recovery view model.
        AlertDialog(
            onDismissRequest = { showRecover.value = false },
            title = { Text(stringResource(R.string.recover_password_title)) },
            text = {
                OutlinedTextField(
                    value = state.email,
                    onValueChange = recoverPasswordViewModel::onEmailChanged,
                    label = { Text(stringResource(R.string.login_email)) },
                    isError = state.errorCode != 0,
                    supportingText = { if (state.errorCode != 0) Text(stringResource(state.errorCode)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                )
            },
            confirmButton = {
                TextButton(
                    onClick = recoverPasswordViewModel::recover,
                    enabled = state.certification != RecoverPasswordCertification.Loading,
                ) { Text(stringResource(R.string.recover_password_send)) }
            },
            dismissButton = { TextButton(onClick = { showRecover.value = false }) { Text(stringResource(R.string.social_login_close)) } },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view's lifecycle and restarts each time it reaches STARTED, so
        // events are handled only while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine, because collect suspends until it is
                // cancelled; collecting both flows in one coroutine would never reach the second.
                launch {
                    viewModel.eventFlow.collect { event ->
                        when (event) {
                            // Login success goes to the host's onLoggedIn, which also needs a
                            // UserActivity host.
                            LoginEvent.LoggedIn -> (activity as UserActivity).onLoggedIn()
                            is LoginEvent.Message -> Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG).show()
                            // A captcha requirement is only reported here, with a toast.
                            LoginEvent.CaptchaRequired ->
                                Toast.makeText(requireContext(), R.string.e_captcha_required, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                launch {
                    recoverPasswordViewModel.eventFlow.collect { event ->
                        when (event) {
                            // A sent email closes the dialog before the confirmation toast is
                            // shown.
                            RecoverPasswordEvent.EmailSent -> {
                                showRecover.value = false
                                Toast.makeText(requireContext(), R.string.recover_password_sent, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }
        }
    }
}
