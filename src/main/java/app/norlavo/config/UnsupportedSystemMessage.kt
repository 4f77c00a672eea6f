/*
 * Supplies the fixed text saying recording is off because minimum system requirements are unmet,
 * through one shared instance.
 */
package app.norlavo.config

internal class UnsupportedSystemMessage : () -> String {
    override fun invoke(): String {
        return "Session replay is disabled because the system doesn't meet the minimum Session Replay requirements"
    }

    companion object {
        val instance = UnsupportedSystemMessage()
    }
}
