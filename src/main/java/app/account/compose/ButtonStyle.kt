package app.account.compose

/** The look of a choice item: an outlined tile, or a primary/secondary button. */
enum class ButtonStyle {
    TILE,
    BUTTON,
}
