package app.logging

/** Log levels in rising order; NONE, the highest, lets nothing through. */
enum class LogLevel { DEBUG, NONE }
