package app.ui.button

/** Which side of a button's label its icon goes. */
enum class AdDetailView {
    START,
    END,
}
