package coches.net.user

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.account.compose.renderTextField
import app.account.resetpassword.ResetPasswordScreenEvent
import app.account.resetpassword.ResetPasswordViewModel
import app.account.resetpassword.checkIfTokenOk
import app.account.resetpassword.onUserPasswordUpdated
import app.callbacks2.AccountAndDialogActions
import app.callbacks2.GalleryAndResetActions
import app.ui.button.TopBar
import app.ui.button.primaryButton
import app.ui.callbacks.MultiActionHandler
import app.ui.callbacks.ValueDispatcher
import coches.net.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Sets a new password from the link of the password-reset email (extras "email" and "pwrt", the
 * reset token): the token is checked first, then the password typed twice is sent.
 */
class ResetPwdActivity : AppCompatActivity() {

    val email: Lazy<String?> = lazy { intent.getStringExtra("email") }

    val resetToken: Lazy<String?> = lazy { intent.getStringExtra("pwrt") }

    val viewModel: ResetPasswordViewModel by viewModel()

    /** Opens pages outside the app (the store page) from this screen. */
    val navigator = LocalNavigatorImpl(this)

    class LocalNavigatorImpl(val context: android.content.Context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { viewModel.checkIfTokenOk(resetToken.value.orEmpty()) }
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is ResetPasswordScreenEvent.Message ->
                        Toast.makeText(this@ResetPwdActivity, event.message, Toast.LENGTH_LONG).show()
                    ResetPasswordScreenEvent.Confirmed -> Unit
                    ResetPasswordScreenEvent.PasswordUpdated -> {
                        Toast.makeText(this@ResetPwdActivity, R.string.reset_password_success, Toast.LENGTH_LONG).show()
                        finish()
                    }
                }
            }
        }
        val onBack = GalleryAndResetActions(this, 6)
        val onPasswordChanged = MultiActionHandler(this, 3)
        val onRepeatPasswordChanged = ValueDispatcher(this, 4)
        val checkPassword = AccountAndDialogActions(this, 5)
        // The repeated password follows the length rules of the new password: empty, 1 to 7 too
        // short, 8 or more accepted with its error cleared.
        val checkRepeatPassword = {
            val password = viewModel.uiState.value.repeatPassword
            viewModel.uiState.update {
                when {
                    password.isEmpty() -> it.copy(repeatPasswordError = R.string.change_pass_empty)
                    password.length < 8 -> it.copy(repeatPasswordError = R.string.e_pass_too_short)
                    else -> it.copy(repeatPassword = password, repeatPasswordError = null)
                }
            }
        }
        setContent {
            val state by viewModel.uiState.collectAsState()
            AppTheme {
                Scaffold(topBar = {
                    TopBar(title = stringResource(R.string.reset_password_title)) {
                        IconButton(onClick = { onBack() }) {
                            Icon(painter = painterResource(R.drawable.uikit_ic_angle_left), contentDescription = null)
                        }
                    }
                }) { padding ->
                    Column(
                        modifier = Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        if (state.linkExpired) {
                            Text(stringResource(R.string.title_reset_pwd_expired), style = AppTheme.typography.title)
                            Text(stringResource(R.string.subtitle_reset_pwd_expired), style = AppTheme.typography.body)
                            primaryButton(text = stringResource(R.string.btn_reset_pwr_expired), onClick = { onBack() })
                        } else {
                            renderTextField(
                                value = state.password,
                                onValueChange = { onPasswordChanged(it) },
                                modifier = Modifier.onFocusChanged { if (!it.isFocused && state.password.isNotEmpty()) checkPassword() },
                                label = { Text(stringResource(R.string.reset_password_new)) },
                                leadingIcon = null,
                                hint = null,
                                error = state.passwordError?.let { stringResource(it) },
                                singleLine = true,
                            )
                            renderTextField(
                                value = state.repeatPassword,
                                onValueChange = { onRepeatPasswordChanged(it) },
                                modifier = Modifier.onFocusChanged { if (!it.isFocused && state.repeatPassword.isNotEmpty()) checkRepeatPassword() },
                                label = { Text(stringResource(R.string.reset_password_repeat)) },
                                leadingIcon = null,
                                hint = null,
                                error = state.repeatPasswordError?.let { stringResource(it) },
                                singleLine = true,
                            )
                            if (state.errorMessageRes != 0) {
                                Text(stringResource(state.errorMessageRes), color = AppTheme.colors.error)
                            }
                            primaryButton(text = stringResource(R.string.reset_password_confirm), onClick = {
                                viewModel.viewModelScope.launch {
                                    viewModel.onUserPasswordUpdated(
                                        email.value.orEmpty(),
                                        resetToken.value.orEmpty(),
                                        state.password,
                                        state.repeatPassword,
                                    )
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** The request code of the reset screen when it is opened for a result. */
        const val requestCode = 1001
    }
}
