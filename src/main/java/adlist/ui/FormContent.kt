package adlist.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.uistate.UiState
import searchform.SearchFormState

/** The pieces the form screens are drawn with. */
object MainComponents

val LocalComponents = staticCompositionLocalOf { MainComponents }
val LocalUiState = staticCompositionLocalOf<UiState?> { null }

/** Draws [content] with the screen's [components] and its [uiState] at hand. */
@Composable
fun Content(components: MainComponents, uiState: UiState, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalComponents provides components, LocalUiState provides uiState, content = content)

/** The search form: each field with what is chosen in it, and the number of ads it finds. */
@Composable
fun FormComposable(state: SearchFormState) {
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        state.vehicles.items.forEach { vehicle ->
            listOf(vehicle.brand, vehicle.model, vehicle.version).forEach { Text("${it.key}: ${it.selected?.label.orEmpty()}") }
        }
        listOf(state.priceFrom, state.priceTo, state.yearFrom, state.yearTo, state.kmFrom, state.kmTo, state.fuel)
            .forEach { Text("${it.key}: ${it.selected?.label.orEmpty()}") }
        listOf(state.provinces, state.bodyType, state.color)
            .forEach { field -> Text("${field.key}: ${field.selected.orEmpty().joinToString { it.label }}") }
        Text("${state.totalResults}")
    }
}
