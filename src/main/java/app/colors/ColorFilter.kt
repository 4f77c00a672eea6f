package app.colors

import androidx.compose.runtime.MutableState

/** Whether the colour filter is open. */
data class ColorFilterState(val isOpen: Boolean = false)

/** The sections of the colour filter, by their route. */
enum class ColorFilterSection(val route: String) { COLOR_GROUPS("color_groups") }

fun openColorFilter(state: MutableState<ColorFilterState>) {
    state.value = state.value.copy(isOpen = true)
}

fun closeColorFilter(state: MutableState<ColorFilterState>) {
    state.value = state.value.copy(isOpen = false)
}
