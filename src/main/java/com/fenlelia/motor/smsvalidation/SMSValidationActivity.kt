/*
 * Runs phone verification by SMS as a Compose form over SMSValidationViewModel, which is built
 * from the user id and phone in the intent. A code is requested when the activity is first created
 * and again by the resend button, and the typed code goes to validateCode. The form is redrawn
 * from the view model's uiState. One-off events, a toast or the end of the flow, are collected
 * separately and only while the activity is started. On Finished the result is set to RESULT_OK
 * before finishing, so the caller sees success only then.
 */
package com.fenlelia.motor.smsvalidation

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.network.NewsFilter
import app.network.SMSValidationEvent
import app.network.SMSValidationViewModel
import app.network.ValidationMessage
import app.network.sendPhoneVerification
import app.smsvalidation.tracking.CodeHelpClicked
import coches.net.R
import kotlinx.coroutines.launch
import motor.theme.AppTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import params.UserParams
import tracking.FilterRepository

/**
 * Verifies the user's phone: a code is sent by SMS to it, and the user types it. With a user id,
 * the draft that waited for the phone is published once it is verified. Ends with RESULT_OK.
 */
class SMSValidationActivity : AppCompatActivity() {

    /**
     * A missing phone becomes an empty string, and that is still sent for verification.
     */
    val phone: String by lazy { intent.getStringExtra(EXTRA_PHONE).orEmpty() }

    val userId: String? by lazy { intent.getStringExtra(EXTRA_USER_ID) }

    /**
     * Both values go in one UserParams; userId stays null when the intent had none.
     */
    internal val viewModel: SMSValidationViewModel by viewModel { parametersOf(UserParams(userId, phone)) }

    val tracker: FilterRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        // Skipped after recreation, so rotating the screen does not send another SMS; the resend
        // button covers a lost code.
        if (savedInstanceState == null) viewModel.sendPhoneVerification(phone)
        setContent {
            val state by viewModel.uiState.collectAsState()
            // remember keeps the typed code across recompositions, but not across recreation of
            // the activity.
            var code by remember { mutableStateOf("") }
            // While loading, the button shows a spinner and is disabled, so the same code cannot
            // be sent twice.
            val loading = state.status == NewsFilter.Loading
            AppTheme {
                Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(stringResource(R.string.smsvalidation_title), style = MaterialTheme.typography.titleLarge)
                    Text(stringResource(R.string.smsvalidation_description, state.phone))
                    // Empty shows no error. A Verification message with a remaining count shows
                    // the smsvalidation_remaining_attempts text built from the code name and that
                    // count, for example 2; without a count, only the code name is shown.
                    val error = when (val message = state.message) {
                        ValidationMessage.Empty -> null
                        is ValidationMessage.Verification -> message.details.remainingAttempts?.let {
                            stringResource(R.string.smsvalidation_remaining_attempts, message.details.errorCodeName, it)
                        } ?: message.details.errorCodeName
                        is ValidationMessage.Text -> message.details.errorCodeName
                    }
                    // Non-digits are dropped as they are typed, so pasting "12-34" leaves "1234".
                    // A non-null error marks the field and is shown under it.
                    OutlinedTextField(
                        value = code,
                        onValueChange = { code = it.filter(Char::isDigit) },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.smsvalidation_code)) },
                        isError = error != null,
                        supportingText = { error?.let { Text(it) } },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                    // Enabled only when at least one digit is typed and no request is running.
                    Button(onClick = { viewModel.validateCode(code) }, Modifier.fillMaxWidth(), enabled = !loading && code.isNotEmpty()) {
                        if (loading) CircularProgressIndicator(Modifier.size(20.dp)) else Text(stringResource(R.string.smsvalidation_verify))
                    }
                    // Resends to the phone from the intent, not to state.phone, and reports the
                    // help click with its tracked label.
                    TextButton(onClick = {
                        viewModel.sendPhoneVerification(phone)
                        tracker.analytics.dispatch(CodeHelpClicked(getString(R.string.smsvalidation_code_help2_track)))
                    }) { Text(stringResource(R.string.smsvalidation_resend)) }
                }
            }
        }
        // repeatOnLifecycle stops collecting when the activity drops below STARTED and starts
        // again when it returns, so toasts and finish() only happen while the activity is started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is SMSValidationEvent.ShowMessage ->
                            Toast.makeText(this@SMSValidationActivity, event.message.text, Toast.LENGTH_LONG).show()
                        SMSValidationEvent.Finished -> {
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_PHONE = "extra:phone"
        private const val EXTRA_USER_ID = "extra:userId"

        /** userId only when a draft of that user waits for the phone to be verified. */
        fun newIntent(context: Context, phone: String, userId: String? = null): Intent =
            Intent(context, SMSValidationActivity::class.java)
                .putExtra(EXTRA_PHONE, phone)
                .putExtra(EXTRA_USER_ID, userId)
    }
}
