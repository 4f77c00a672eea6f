package coches.net.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.link.SocialLoginViewModel
import coches.net.R
import socialLogin.SocialLoginEvent

/**
 * The last step of a social sign-up: accept the terms, choose the newsletter, then continue.
 */
@Composable
fun SocialLoginScreen(
    isLoading: Boolean,
    announcementsAccepted: Boolean,
    hasError: Boolean,
    termsAccepted: Boolean,
    viewModel: SocialLoginViewModel,
) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.social_login_title), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            TextButton(onClick = { viewModel.onScreenEvent(SocialLoginEvent.Close) }) {
                Text(stringResource(R.string.social_login_close))
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(termsAccepted, { viewModel.onChecksChanged(it, announcementsAccepted) })
            Text(stringResource(R.string.social_login_terms))
        }
        Row {
            TextButton(onClick = { viewModel.onScreenEvent(SocialLoginEvent.OpenTermsOfService) }) {
                Text(stringResource(R.string.social_login_terms_link))
            }
            TextButton(onClick = { viewModel.onScreenEvent(SocialLoginEvent.OpenPrivacyPolicy) }) {
                Text(stringResource(R.string.social_login_privacy_link))
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(announcementsAccepted, { viewModel.onChecksChanged(termsAccepted, it) })
            Text(stringResource(R.string.social_login_newsletter))
        }
        if (hasError) {
            Text(stringResource(R.string.social_login_error), color = MaterialTheme.colorScheme.error)
        }
        Button(onClick = { viewModel.loginGoogleSignIn(announcementsAccepted) }, Modifier.fillMaxWidth(), enabled = !isLoading) {
            if (isLoading) CircularProgressIndicator(Modifier.size(20.dp)) else Text(stringResource(R.string.social_login_continue))
        }
    }
}
