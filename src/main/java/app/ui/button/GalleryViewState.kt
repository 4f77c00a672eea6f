package app.ui.button

/** The look of a base button: outlined with a stroke, or plain. */
enum class GalleryViewState { OUTLINED, BASE }
