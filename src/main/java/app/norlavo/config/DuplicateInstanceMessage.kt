/*
 * Supplies the fixed message about a second Session Replay instance, through one shared instance
 * passed to the logger.
 */
package app.norlavo.config

internal class DuplicateInstanceMessage : () -> String {
    override fun invoke(): String {
        return "Session Replay is already enabled and does not support multiple instances. The existing instance will continue to be used."
    }

    companion object {
        val instance = DuplicateInstanceMessage()
    }
}
