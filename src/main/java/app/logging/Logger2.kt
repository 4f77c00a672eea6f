/*
 * Passes a message to write only when minLevel is at or below its level; debug goes through log
 * with DEBUG.
 */
package app.logging

class Logger2 {
    val minLevel: LogLevel = LogLevel.NONE

    fun debug(msg: String) = log(
        lvl = LogLevel.DEBUG,
        msg = msg,
    )

    fun write(level: LogLevel, msg: String) {
    }

    fun log(lvl: LogLevel, msg: String) {
        if (this.minLevel <= lvl) {
            this.write(lvl, msg)
        }
    }
}
