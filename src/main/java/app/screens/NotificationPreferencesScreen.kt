/*
 * Lays out the notification preferences page as a Scaffold, with a back button in the top bar and
 * a scrolling column of switch and link rows. Switch states are read from
 * NotificationPreferencesState, and each toggle goes out through its matching callback. The screen
 * holds no state: a switch shows a new value only after the caller updates the state and
 * recomposes. Link rows only forward taps. The JvmName fixes the name of the generated file class
 * for Java callers.
 */
@file:JvmName("NotificationPreferencesScreen")

package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.button.TopBar
import coches.net.R
import preferences.NotificationPreferencesState

/**
 * The notifications screen: the email bulletin, push and in-app news switches, the bulletin
 * information, the saved searches (whose alerts send notifications) and the system notification
 * settings. Messages show in the scaffold's snackbar.
 */
@Composable
fun render(
    scaffoldState: ScaffoldState,
    state: NotificationPreferencesState,
    onBack: () -> Unit,
    onBulletinInfo: () -> Unit,
    onSavedSearches: () -> Unit,
    onSystemSettings: () -> Unit,
    onEmailToggled: (Boolean) -> Unit,
    onInAppToggled: (Boolean) -> Unit,
    onPushToggled: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") onNotificationsToggled: (Boolean) -> Unit,
) {
    // The caller owns scaffoldState, so it can show snackbar messages on this scaffold.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopBar(title = stringResource(R.string.user_detail_notifications_title)) {
                // Back only calls onBack, so leaving the screen is the caller's job.
                IconButton(onClick = onBack) {
                    Icon(painter = painterResource(R.drawable.uikit_ic_angle_left), contentDescription = null)
                }
            }
        },
    ) { padding ->
        Column(modifier = Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            // The news section holds the email switch, the bulletin link that follows it, and the
            // push and in-app switches.
            SectionTitle(stringResource(R.string.user_detail_notifications_news_section))
            SwitchRow(
                title = stringResource(R.string.user_detail_notifications_email),
                description = stringResource(R.string.user_detail_notifications_email_description),
                checked = state.isEmailEnabled,
                onCheckedChange = onEmailToggled,
            )
            LinkRow(stringResource(R.string.user_detail_notifications_bulletin_info), onBulletinInfo)
            // The push switch is bound to isNotificationEnabled and reports through onPushToggled.
            SwitchRow(
                title = stringResource(R.string.user_detail_notifications_push),
                description = stringResource(R.string.user_detail_notifications_push_description),
                checked = state.isNotificationEnabled,
                onCheckedChange = onPushToggled,
            )
            SwitchRow(
                title = stringResource(R.string.user_detail_notifications_in_app),
                description = stringResource(R.string.user_detail_notifications_in_app_description),
                checked = state.isInAppEnabled,
                onCheckedChange = onInAppToggled,
            )
            // The alerts section holds only links, to the saved searches and then the system
            // settings.
            SectionTitle(stringResource(R.string.user_detail_notifications_alerts_section))
            LinkRow(stringResource(R.string.user_detail_notifications_saved_searches), onSavedSearches)
            LinkRow(stringResource(R.string.user_detail_notifications_system_settings), onSystemSettings)
        }
    }
}
