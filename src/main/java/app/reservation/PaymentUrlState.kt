/*
 * A payment url is unloaded, loaded with its text, or dismissed.
 */
package app.reservation

sealed class PaymentUrlState {
    object Unloaded: PaymentUrlState()
    data class Loaded(val textUrl: String): PaymentUrlState()
    object Dismissed: PaymentUrlState()
}
