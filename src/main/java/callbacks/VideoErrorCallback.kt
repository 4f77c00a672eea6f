package callbacks

import app.ui.MediaContent

/** Told which embedded video failed to play. */
typealias VideoErrorCallback = (MediaContent.MediaVariant.Embedded) -> Unit
