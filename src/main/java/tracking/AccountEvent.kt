/*
 * Account events with no properties, at version 1. The private constructor leaves loginError as
 * the only instance.
 */
package tracking

/**
 * Account events without properties.
 */
class AccountEvent private constructor(override val name: String) : AnalyticsEvent {
    override val properties: Map<String, *> = emptyMap<String, Any>()
    override val version: Int = 1

    companion object {
        @JvmField
        val loginError = AccountEvent("Login Error")
    }
}
