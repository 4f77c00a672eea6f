/*
 * Draws a full-screen dialog for choosing how often an alert notifies. The caller passes the
 * current FrequencyOption and two callbacks. The dialog keeps its own pending choice in Compose
 * state and draws one radio row per enum value. It reports back only on save, with the chosen
 * option, or on cancel. The close icon and the cancel button lead to the same callback. The save
 * button stays disabled until the choice differs from the one passed in.
 */
package app.alerts.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonComposables
import app.ui.button.TopBar
import coches.net.R
import motor.theme.AppColors
import motor.theme.LocalAppTypography
import motor.theme.ThemeProvider

/**
 * The lint suppression is needed because the content lambda below ignores the padding parameter
 * that Scaffold passes to it.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun changeFrequencyDialog(
    frequency: FrequencyOption,
    onCancelClicked: () -> Unit,
    onSavedFrequencyClicked: (FrequencyOption) -> Unit
) {
    Scaffold(
            scaffoldState = rememberScaffoldState(),
            topBar = {
                TopBar(title = stringResource(R.string.alert_change_frequency_title)) {
                    // Closing from the top bar discards the pending choice, exactly like the
                    // cancel button further down.
                    IconButton(onClick = onCancelClicked) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            },
            snackbarHost = { SnackbarHost(it) },
            content = {
                Column(
                        modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                ) {
                    Text(
                            text = stringResource(R.string.alert_change_frequency_description),
                            modifier = Modifier
                                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
                            color = AppColors.current.descriptionText,
                            style = LocalAppTypography.current.body
                    )

                    // The pending choice is seeded from the argument on first composition.
                    // remember has no key, so a different frequency passed on a later
                    // recomposition does not reset it. It lasts until the dialog leaves the
                    // composition.
                    var selectedFrequency by remember {
                        mutableStateOf(frequency)
                    }

                    // There is one row per enum constant, in declaration order. The whole row is
                    // clickable, so tapping the text selects the option just as tapping the radio
                    // button does.
                    FrequencyOption.values().forEach { current ->
                        Row(
                                modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp)
                                        .clickable {
                                            selectedFrequency = current
                                        }
                        ) {
                            // The radio button is shifted 12 dp up within its row. Selected and
                            // unselected states both use the primary color, so only the filled dot
                            // marks the choice.
                            RadioButton(
                                    selected = current == selectedFrequency,
                                    onClick = {
                                        selectedFrequency = current
                                    },
                                    modifier = Modifier.offset(y = (-12).dp),
                                    colors = RadioButtonDefaults.colors(
                                            selectedColor = ThemeProvider.colors.primary,
                                            unselectedColor = ThemeProvider.colors.primary,
                                            disabledColor = ThemeProvider.colors.disabled
                                    )
                            )
                            Column(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                        text = if (current == FrequencyOption.IMMEDIATE) {
                                            stringResource(R.string.alert_change_frequency_immediate)
                                        } else {
                                            stringResource(R.string.alert_change_frequency_daily)
                                        },
                                        style = ThemeProvider.typography.subtitle
                                )

                                Text(
                                        text = if (current == FrequencyOption.IMMEDIATE) {
                                            stringResource(R.string.alert_change_frequency_immediate_description)
                                        } else {
                                            stringResource(R.string.alert_change_frequency_daily_description)
                                        },
                                        modifier = Modifier
                                                .padding(top = 8.dp),
                                        style = ThemeProvider.typography.body
                                )
                            }
                        }

                        // A divider follows only the IMMEDIATE row, so it separates that row from
                        // the one after it, and no divider is drawn after any other row.
                        if (current == FrequencyOption.IMMEDIATE) {
                            Divider(
                                    modifier = Modifier
                                            .height(1.dp)
                                            .padding(start = 24.dp, end = 24.dp),
                                    color = AppColors.current.divider,
                                    thickness = 1.dp
                            )
                        }
                    }

                    // weight(1f) makes this column take all the height left in the parent column,
                    // and Arrangement.Bottom then pins the buttons to the bottom of that space.
                    Column(
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                            verticalArrangement = Arrangement.Bottom
                    ) {
                        // Saving hands back the pending choice. The button is enabled only when
                        // that choice differs from the argument. For example, if the dialog opens
                        // with IMMEDIATE and the selection stays on IMMEDIATE, the button stays
                        // disabled, so the callback never fires with an unchanged value.
                        ButtonComposables.solidButton(
                                onClick = {
                                    onSavedFrequencyClicked(selectedFrequency)
                                },
                                modifier = Modifier
                                        .fillMaxWidth()
                                        .height(48.dp)
                                        .padding(horizontal = 16.dp),
                                text = stringResource(R.string.alert_change_frequency_save_changes),
                                enabled = selectedFrequency != frequency,
                                style = ButtonComposables.SolidStyle(
                                        ThemeProvider.colors.primary,
                                        ThemeProvider.colors.onPrimary,
                                        ThemeProvider.colors.primaryDark,
                                        ThemeProvider.colors.disabled,
                                        ThemeProvider.colors.disabledContent
                                )
                        )

                        // This 8 dp gap separates the save and cancel buttons.
                        Spacer(modifier = Modifier.height(8.dp))

                        // This uses the same callback as the close icon, and the pending choice is
                        // not passed back.
                        ButtonComposables.flatButton(
                                onClick = {
                                    onCancelClicked()
                                },
                                modifier = Modifier
                                        .fillMaxWidth()
                                        .height(48.dp)
                                        .padding(horizontal = 16.dp),
                                text = stringResource(R.string.cancel)
                        )

                        // The trailing 24 dp keeps the cancel button off the bottom edge.
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }
    )
}
