package app.filter.state

/** How urgently a message is shown: a high one goes before the others. */
enum class DialogPriority { HIGH }
