/*
 * Lets the user link a social sign-in to an existing account by typing that account's password,
 * driven by LinkAccountsViewModel. The Compose content reads uiState, writes typed text straight
 * into the view model's state, and calls linkAccounts, rememberPassword or close. Results come
 * back as one-off events, collected while the screen is started, which set the activity result and
 * finish or show a toast. The regToken and email from the intent are given to the view model when
 * it is created.
 */
package com.fenlelia.motor.account.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.account.link.LinkAccountEvent
import app.account.link.LinkAccountsError
import app.account.link.LinkAccountsUiState
import app.account.link.LinkAccountsViewModel
import app.account.link.NoConnectionError
import app.account.link.RecoverPasswordError
import coches.net.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A Google sign-in found an account with the same email: the user types that account's password to
 * link the two, and is signed in. Ends with RESULT_OK once linked.
 */
class SocialLoginLinkAccountsActivity : AppCompatActivity() {

    /**
     * An empty string when the extra is missing; read once, on first use.
     */
    val regToken: String by lazy { intent.getStringExtra(EXTRA_REG_TOKEN).orEmpty() }

    val email: String by lazy { intent.getStringExtra(EXTRA_EMAIL).orEmpty() }

    val viewModel: LinkAccountsViewModel by viewModel { parametersOf(regToken, email) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val state by viewModel.uiState.collectAsState()
            // Only the Content state is drawn; the cast assumes uiState holds nothing else.
            val content = state as LinkAccountsUiState.Content
            AppTheme {
                Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(stringResource(R.string.link_accounts_title), style = MaterialTheme.typography.titleLarge)
                    // The email is shown so the user knows which account's password is asked for.
                    Text(stringResource(R.string.link_accounts_description, email))
                    // Shows content.value and marks the field in error whenever content.error is
                    // set, with the message from errorMessage beneath it.
                    OutlinedTextField(
                        value = content.value,
                        onValueChange = { password ->
                            // Typing clears the error shown.
                            viewModel.state.update { (it as LinkAccountsUiState.Content).copy(value = password, error = null) }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.login_password)) },
                        isError = content.error != null,
                        supportingText = { content.error?.let { Text(stringResource(errorMessage(it))) } },
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                    )
                    // Disabled while a link request runs, with a spinner in place of the label, so
                    // it cannot be pressed twice.
                    Button(onClick = viewModel::linkAccounts, Modifier.fillMaxWidth(), enabled = !content.loading) {
                        if (content.loading) CircularProgressIndicator(Modifier.size(20.dp)) else Text(stringResource(R.string.link_accounts_button))
                    }
                    TextButton(onClick = viewModel::rememberPassword) { Text(stringResource(R.string.login_forgot_password)) }
                    // close is suspending, so it is launched in the view model's scope, which
                    // outlives a re-created activity.
                    TextButton(onClick = { viewModel.viewModelScope.launch { viewModel.close() } }) {
                        Text(stringResource(R.string.social_login_close))
                    }
                }
            }
        }
        // Events are collected only while the screen is started; events other than the three
        // handled are ignored.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is LinkAccountEvent.SuccessfulLinkAccount -> {
                            // RESULT_OK tells the caller the accounts were linked.
                            setResult(RESULT_OK)
                            finish()
                        }
                        LinkAccountEvent.RecoverPasswordSent ->
                            Toast.makeText(this@SocialLoginLinkAccountsActivity, R.string.recover_password_sent, Toast.LENGTH_LONG).show()
                        LinkAccountEvent.Close -> {
                            // Close ends with RESULT_CANCELED, the same result as leaving with
                            // back.
                            setResult(RESULT_CANCELED)
                            finish()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * A wrong password arrives as a LinkAccountsError; any error type not listed falls back to the
     * generic unknown message.
     */
    private fun errorMessage(error: Throwable): Int = when (error) {
        is NoConnectionError -> R.string.link_accounts_no_connection
        is LinkAccountsError -> R.string.e_incorrect_login
        is RecoverPasswordError -> R.string.link_accounts_recover_error
        else -> com.fenlelia.motor.uikit.R.string.uikit_e_unknown
    }

    companion object {
        private const val EXTRA_REG_TOKEN = "extra:regToken"
        private const val EXTRA_EMAIL = "extra:email"

        /**
         * Sets the two extras that regToken and email read above.
         */
        fun newIntent(context: Context, regToken: String, email: String): Intent =
            Intent(context, SocialLoginLinkAccountsActivity::class.java)
                .putExtra(EXTRA_REG_TOKEN, regToken)
                .putExtra(EXTRA_EMAIL, email)
    }
}
