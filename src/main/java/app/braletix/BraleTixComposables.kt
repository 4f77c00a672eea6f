/*
 * Gives the screen its reusable composable lambdas: hint texts for the plate and zip code inputs,
 * a back-arrow icon, and a snackbar host. The host's snackbar slot is filled by plateRowContent,
 * so every message shown through it is drawn in the theme's plate colour.
 */
package app.braletix

import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenlelia.motor.talrador.R
import com.fenlelia.motor.uikit.R as UiKitR
import motor.theme.AppThemeLocals

object BraleTixComposables {

    val plateHintContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.braletix_placeholder_plate)
        )
    }

    val zipCodeHintContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.braletix_placeholder_zipcode)
        )
    }

    /**
     * Background and text colour both come from the current theme's plate value; contentColorFor
     * returns a matching content colour only when that value equals one of the Material theme
     * colours, and otherwise falls back to the current content colour.
     */
    val plateRowContent: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(
            snackbarData = data,
            backgroundColor = AppThemeLocals.colors.current.plate,
            contentColor = contentColorFor(AppThemeLocals.colors.current.plate),
        )
    }

    /**
     * Whoever owns the SnackbarHostState decides what messages appear; this lambda only supplies
     * their layout.
     */
    val snackbarContent: @Composable (SnackbarHostState) -> Unit = { state ->
        SnackbarHost(
            hostState = state,
            snackbar = plateRowContent,
        )
    }

    val backIconContent: @Composable () -> Unit = {
        Icon(painter = painterResource(UiKitR.drawable.uikit_ic_angle_left), contentDescription = null)
    }
}
