package views

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import loading.loadingIndicator
import motor.theme.AppTheme

/** Contents shown while a screen loads. */
object LoadingComposables {
    /** The UI kit's spinner, centred on the whole screen. */
    val loadingContent: @Composable () -> Unit = { AppTheme { loadingIndicator(36, Modifier.fillMaxSize()) } }
}
