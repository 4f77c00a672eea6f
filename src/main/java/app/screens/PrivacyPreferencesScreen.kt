/*
 * Lays out the privacy page as a Scaffold with a back button and a scrolling column. The column
 * starts with the signed-in email, then an ads section and a data section. The segmented-ads
 * switch is read from PrivacyPreferencesState and reports through its callback, so it changes only
 * after the caller updates the state. Each link row forwards its tap to a lambda and does nothing
 * more. The JvmName fixes the name of the generated file class for Java callers.
 */
@file:JvmName("PrivacyPreferencesScreen")

package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.TopBar
import coches.net.R
import motor.theme.ThemeProvider
import preferences.PrivacyPreferencesState

/**
 * The privacy screen: the signed-in email, the segmented-ads switch with its information, the
 * privacy and data-handling information, the copy of the user's data and the account deletion.
 * Messages show in the scaffold's snackbar.
 */
@Composable
fun render(
    scaffoldState: ScaffoldState,
    state: PrivacyPreferencesState,
    onBack: () -> Unit,
    onPrivacyInfo: () -> Unit,
    onTakeout: () -> Unit,
    onDeleteAccount: () -> Unit,
    onSegmentedAdsInfo: () -> Unit,
    onSegmentedAdsToggled: (Boolean) -> Unit,
    onDataHandling: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onMarketingToggled: (Boolean) -> Unit,
) {
    // The caller owns scaffoldState, so it can show snackbar messages here.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopBar(title = stringResource(R.string.user_detail_privacy_title)) {
                IconButton(onClick = onBack) {
                    Icon(painter = painterResource(R.drawable.uikit_ic_angle_left), contentDescription = null)
                }
            }
        },
    ) { padding ->
        Column(modifier = Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            // The email is shown as plain text and does not respond to taps.
            Text(
                text = state.email,
                modifier = Modifier.padding(16.dp),
                style = ThemeProvider.typography.body,
                color = ThemeProvider.colors.textSecondary,
            )
            SectionTitle(stringResource(R.string.user_detail_privacy_ads_section))
            // The switch is checked from state.marketingEnabled, and its toggles go to
            // onSegmentedAdsToggled.
            SwitchRow(
                title = stringResource(R.string.user_detail_privacy_segmented_ads),
                description = stringResource(R.string.user_detail_privacy_segmented_ads_description),
                checked = state.marketingEnabled,
                onCheckedChange = onSegmentedAdsToggled,
            )
            LinkRow(stringResource(R.string.user_detail_privacy_segmented_ads_info), onSegmentedAdsInfo)
            // The data section lists privacy info, data handling, the data copy and account
            // deletion, in that order.
            SectionTitle(stringResource(R.string.user_detail_privacy_data_section))
            LinkRow(stringResource(R.string.user_detail_privacy_info), onPrivacyInfo)
            LinkRow(stringResource(R.string.user_detail_privacy_data_handling), onDataHandling)
            LinkRow(stringResource(R.string.user_detail_privacy_takeout), onTakeout)
            // A tap only calls onDeleteAccount, so any confirmation belongs to the caller.
            LinkRow(stringResource(R.string.user_detail_privacy_delete), onDeleteAccount)
        }
    }
}
