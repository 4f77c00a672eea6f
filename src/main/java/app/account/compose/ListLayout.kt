package app.account.compose

/**
 * How [drawRangeSelector] lays out its two dropdowns.
 */
enum class ListLayout {
    HORIZONTAL,
    VERTICAL,
}
