/*
 * Binds an AlertsViewModel to the alert form layout. On every recomposition it stores the
 * composition's coroutine scope and a sheet state on the view model, then routes the layout's
 * callbacks to view-model methods.
 */
package app.alerts.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun AlertForm(formState: AlertsViewModel) {
    val scope = rememberCoroutineScope()
    formState.scope = scope
    val sheetState = androidx.compose.material.c(true)
    formState.sheetState = sheetState

    AlertFormLayout(
            sheetState,
            {},
            { formState.dismissContent() },
            { formState.showContentSheet() },
            { formState.onSearchVehicleClicked() },
            { formState.onAlertClicked() }
    )
}
