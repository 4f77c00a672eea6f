package app.ui.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The size of a round chip button: its width and height. */
enum class adapters(val dimension: Dp) { SMALL(40.dp) }

/** The colour scheme of a chip button. */
enum class StartPage { NEUTRAL }

/** The fill style of a chip button. */
enum class ButtonStyle { SOLID }
