package coches.net.user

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.account.password2.PasswordStatus
import app.account.password2.UpdatePasswordViewModel
import coches.net.R
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Changes the signed-in user's password: the current one, the new one and the new one again. */
class ChangePassUserDetailActivity : AppCompatActivity() {

    internal val viewModel: UpdatePasswordViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        setContent {
            val state by viewModel.state.collectAsState()
            LaunchedEffect(state.passwordStatus) {
                if (state.passwordStatus == PasswordStatus.UPDATED) {
                    Toast.makeText(this@ChangePassUserDetailActivity, R.string.change_pass_success, Toast.LENGTH_LONG).show()
                    viewModel.clearState()
                    finish()
                }
            }
            AppTheme {
                Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(stringResource(R.string.change_pass_title), style = MaterialTheme.typography.titleLarge)
                    PasswordField(state.currentPassword, viewModel::onCurrentPasswordChanged, R.string.change_pass_current, state.currentPasswordError)
                    PasswordField(state.newPassword, viewModel::onNewPasswordChanged, R.string.change_pass_new, state.newPasswordError)
                    PasswordField(state.repeatedPassword, viewModel::onRepeatedPasswordChanged, R.string.change_pass_repeat, state.repeatedPasswordError)
                    val loading = state.passwordStatus == PasswordStatus.LOADING
                    Button(onClick = viewModel::changePassword, Modifier.fillMaxWidth(), enabled = !loading) {
                        if (loading) CircularProgressIndicator(Modifier.size(20.dp)) else Text(stringResource(R.string.change_pass_button))
                    }
                }
            }
        }
    }

    @Composable
    private fun PasswordField(value: String, onValueChange: (String) -> Unit, label: Int, error: Int) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(label)) },
            isError = error != 0,
            supportingText = { if (error != 0) Text(stringResource(error)) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
        )
    }
}
