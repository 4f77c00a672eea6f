/*
 * Supplies the fixed error text logged for maintainers when a second instance is refused, through
 * one shared instance.
 */
package app.norlavo.config

internal class SingleInstanceWarning : () -> String {
    override fun invoke(): String {
        return "Session Replay is already enabled and does not support multiple instances. The existing instance will continue to be used."
    }

    companion object {
        val instance = SingleInstanceWarning()
    }
}
